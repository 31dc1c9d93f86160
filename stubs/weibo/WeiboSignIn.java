package weibo;

/**
 * Stand-in for Weibo's sign-in (OAuth), which can't be had here: it answers a token for the
 * account and does nothing else.
 */
public class WeiboSignIn {
	public static String authorize(String account) {
		return account + ":" + Long.toHexString(System.nanoTime());
	}
}
