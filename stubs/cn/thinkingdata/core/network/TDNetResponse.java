/*
 * Stand-in for the ThinkingData client's HTTP response: the body as text.
 */
package cn.thinkingdata.core.network;

public class TDNetResponse {

    public String responseData;
}
