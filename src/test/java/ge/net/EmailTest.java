/*
 * Starts a GreenMail SMTP server on a free port and points GE.Email at it through the MailHost,
 * MailPort, MailFrom and MailTo system properties. It then checks that the call returns within a
 * second and that the message still arrives with the given subject, recipient and body.
 */
package ge.net;

import static org.junit.jupiter.api.Assertions.*;

import ge.GE;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;

import java.net.ServerSocket;

/** GE.Email reaches the configured SMTP server (GreenMail) without blocking the caller. */
class EmailTest {

	@Test
	void emailIsDeliveredToMailTo() throws Exception {
		int port;
		// The socket is opened and closed only to find a free port for GreenMail.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		try {
			System.setProperty("MailHost", "127.0.0.1");
			System.setProperty("MailPort", String.valueOf(port));
			System.setProperty("MailFrom", "server@localhost");
			System.setProperty("MailTo", "ops@localhost");
			long t = System.currentTimeMillis();
			GE.Email("pay(6.0)", "充值 100001");
			assertTrue(System.currentTimeMillis() - t < 1000, "Email must not block");
			assertTrue(mail.waitForIncomingEmail(10000, 1));
			MimeMessage m = mail.getReceivedMessages()[0];
			assertEquals("pay(6.0)", m.getSubject());
			assertEquals("ops@localhost", m.getAllRecipients()[0].toString());
			assertTrue(String.valueOf(m.getContent()).contains("充值 100001"));
		} finally {
			mail.stop();
			for (String k : new String[] { "MailHost", "MailPort", "MailFrom", "MailTo" }) {
				System.clearProperty(k);
			}
		}
	}
}
