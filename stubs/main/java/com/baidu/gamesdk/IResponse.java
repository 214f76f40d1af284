// Stand-in for the Baidu game SDK (sign-in, billing, ad and analytics service), which is not
// part of this project: only the members the project calls.
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T result);
}
