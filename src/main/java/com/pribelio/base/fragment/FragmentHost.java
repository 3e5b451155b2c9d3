package com.pribelio.base.fragment;

/**
 * 界面宿主回调：结果、错误与内容变化
 */
public interface FragmentHost {

	void onSuccess(Object result);

	void onFailure(String message);

	/**
	 * 提交结果，同 onSuccess
	 */
	default void submit(Object result) {
		onSuccess(result);
	}

	/**
	 * 报告错误，同 onFailure
	 */
	default void showError(String message) {
		onFailure(message);
	}

	/**
	 * 输入内容变化
	 */
	default void onChanged(Object data) {
	}
}
