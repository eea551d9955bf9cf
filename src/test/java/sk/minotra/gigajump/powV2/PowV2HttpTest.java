package sk.minotra.gigajump.powV2;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.ScoreboardServer;

// PowV2Http's public calls against the scoreboard stand-in, reached as the JVM's HTTP proxy.
public class PowV2HttpTest {
	private ScoreboardServer server;

	@Before
	public void proxy() throws Exception {
		server = new ScoreboardServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.getPort()));
	}

	@After
	public void noProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	private static PowV2ScoreItem score(String name, int value) {
		PowV2ScoreItem item = new PowV2ScoreItem();
		item.powGameId = 7;
		item.userName = name;
		item.scoreValue = value;
		return item;
	}

	@Test
	public void insertScoreThenBestPlayersAndDeviceBest() throws Exception {
		PowV2Http jan = new PowV2Http(PowV2Http.SCORE_TYPE_DESC), eva = new PowV2Http(PowV2Http.SCORE_TYPE_DESC);
		jan.sendScore(score("Ján Šťastný", 300));
		eva.sendScore(score("Eva", 500));
		jan.sendScore(score("Ján Šťastný", 100));
		assertEquals(1, jan.getUserDeviceId());
		assertEquals(2, eva.getUserDeviceId());

		Vector<?> best = jan.receiveBestPlayers(7, 0);
		assertEquals(2, best.size());
		PowV2ScoreItem first = (PowV2ScoreItem) best.elementAt(0), second = (PowV2ScoreItem) best.elementAt(1);
		assertEquals("1 Eva 500", first.scorePos + " " + first.userName + " " + first.scoreValue);
		assertEquals("2 Ján Šťastný 300", second.scorePos + " " + second.userName + " " + second.scoreValue);

		PowV2ScoreItem mine = jan.receiveDeviceBestScore(7, 24);
		assertEquals("2 300", mine.scorePos + " " + mine.scoreValue);
		assertEquals(100, ((PowV2ScoreItem) new PowV2Http(PowV2Http.SCORE_TYPE_ASC).receiveBestPlayers(7, 0).elementAt(0)).scoreValue);
		assertEquals(null, new PowV2Http(PowV2Http.SCORE_TYPE_DESC).receiveBestPlayers(8, 0));
	}
}
