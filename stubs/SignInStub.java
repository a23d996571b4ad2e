// Stand-in for a platform's sign-in service (not a real platform SDK): decides from the token alone.
package stubs;

import game.application.Login;

/**
 * 渠道登录类的替身(由 Login.login 按 AppData.APP.classPath 反射创建).
 * accessToken "ok:<passId>" 登录成功(账号passId), 其他一律失败.
 */
public class SignInStub {

	private static final String PREFIX = "ok:";

	public SignInStub(Login login, String accessToken) {
		String passId = accessToken != null && accessToken.startsWith(PREFIX)
				? accessToken.substring(PREFIX.length()).trim() : "";
		if (passId.length() > 0) {
			login.login(passId, passId);
		} else {
			login.loginFail();
		}
	}
}
