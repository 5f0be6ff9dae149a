/*
 * Empty abstract generic base type; RequestVo holds one as its parser.
 */
package com.lorlatra.app.parser;

public abstract class ResponseParser<T> {
}
