/*
 * Stand-in for com.qingxun.javasdkapi.request.DictSearchRequest, the word-lookup request of an
 * online dictionary SDK that no registry serves. It holds only the word, set through its Builder
 * as DogTranslateSvr does: new DictSearchRequest.Builder().setWord(word).builder().
 */
package com.qingxun.javasdkapi.request;

public class DictSearchRequest {

	private final String word;

	private DictSearchRequest(String word) {
		this.word = word;
	}

	public String getWord() {
		return word;
	}

	public static class Builder {

		private String word;

		public Builder setWord(String word) {
			this.word = word;
			return this;
		}

		public DictSearchRequest builder() {
			return new DictSearchRequest(word);
		}
	}
}
