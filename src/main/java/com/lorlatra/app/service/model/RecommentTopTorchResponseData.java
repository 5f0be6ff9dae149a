package com.lorlatra.app.service.model;

/**
 * Reply of topTorch; only its code and msg are read.
 */
public class RecommentTopTorchResponseData extends ResponseData {
}
