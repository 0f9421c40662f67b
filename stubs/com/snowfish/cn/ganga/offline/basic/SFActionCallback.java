// Stand-in for the offline Snowfish SDK's callback type: the game receives each SDK result as a
// Runnable to run on its own thread.
package com.snowfish.cn.ganga.offline.basic;

public interface SFActionCallback {
	void callback(Runnable r);
}
