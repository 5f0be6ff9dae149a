/*
 * Response envelope that adds a TopicPageResultModel payload to the fields inherited from
 * ResponseData.
 */
package com.lorlatra.app.service.model;

public class TopicPageResponseData extends ResponseData {

	private TopicPageResultModel data;

	public TopicPageResultModel getData() {
		return data;
	}

	public void setData(TopicPageResultModel data) {
		this.data = data;
	}

}
