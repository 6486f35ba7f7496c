package com.torrerio.services;

/**
 * 
 * <h1>请求回调接口</h1>
 * <p>
 * 请求回调接口。定义了REST服务返回消息时需要进行事件处理的接口。
 * </p>
 * <p>
 * 继承该接口时需要重载以下四个回调函数： requestFailed:请求失败时回调函数,接收错误消息处理
 * requestSuccess:请求成功后回调函数,请求成功后的处理 receiveResponse:解析服务请求返回的查询结果 dataServiceFinished:资源请求完成，获取到最终请求的字符串
 * </p>
 * 
 */
public interface ResponseCallback {
	/**
	 * @Description: 失败处理函数
	 * @param errorMsg
	 *            错误消息
	 */
	public void requestFailed(String errorMsg);

	/**
	 * @Description: 请求成功处理函数
	 */
	public void requestSuccess();

	/**
	 * @Description: 服务请求返回的数据
	 * @param result
	 *            返回的 FeatureSet 数据
	 */
	public void receiveResponse(FeatureSet result);

	/**
	 * @Description: 数据服务结束
	 * @param json
	 *            请求返回的字符串
	 */
	public void dataServiceFinished(String json);
}
