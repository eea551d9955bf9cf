/*
 * Mutable record for one scoreboard entry, shared by the HTTP client, the local score table and
 * its storage code.
 */
package sk.minotra.gigajump.powV2;

public class PowV2ScoreItem {

  public int powGameId;
  public String userName;
  public int scorePos;
  public int scoreValue;
  public int facebookId;
  public int googleId;

  public PowV2ScoreItem() {
    this.powGameId = 0;
    this.userName = "";
    this.scorePos = 0;
    this.scoreValue = 0;
    this.facebookId = 0;
    this.googleId = 0;
  }
}
