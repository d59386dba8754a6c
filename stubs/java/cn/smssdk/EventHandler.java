// Stand-in for SMSSDK (not served; the maker's SMS cloud): receives the outcome of a send or check.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
