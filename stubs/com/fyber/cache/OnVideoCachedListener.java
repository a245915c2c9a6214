/* Stand-in for the Fyber SDK's listener of the video cache. */
package com.fyber.cache;

public abstract class OnVideoCachedListener {
	public abstract void onVideoCached(boolean currentVideoCached);
}
