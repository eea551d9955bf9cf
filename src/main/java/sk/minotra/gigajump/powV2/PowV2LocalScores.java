/*
 * Holds the player's account fields and a local high-score table for several games in one Vector,
 * and serializes both for RMSConnect through the RMSHandler methods. insertScoreItem keeps each
 * game's entries sorted in list order and renumbers their scorePos from 1. The stored record holds
 * the four account fields, then a count, then gameId, name, position and value for each score;
 * setDefault writes the same layout with a count of 0, so load can read a freshly created store.
 */
package sk.minotra.gigajump.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import sk.minotra.gigajump.rms.RMSHandler;

public class PowV2LocalScores implements RMSHandler{
  private final static String DEFAULT_USER_NAME = "ME";
  public int userDeviceId;
  public String userName;
  public int facebookId;
  public int googleId;
    
  /**
   * Holds every game's scores in one list; entries of one game are sorted relative to each other
   * but need not be adjacent.
   */
  private Vector scores=null;
  
  public PowV2LocalScores() {
    setAllToDefaults();
  }

  public void setAllToDefaults() {
    userDeviceId=0;
    userName=DEFAULT_USER_NAME;
    facebookId=0;
    googleId=0;
    scores=new Vector();
  }

  /**
   * Returns null rather than an empty Vector when no entry matches; the items are the same objects
   * held in scores.
   */
  public Vector getScoresForGame(int gameId) {
    Vector scoresForGame = null;
    int scoresCount = scores.size();
    for (int i=0; i<scoresCount; i++) {
      if (((PowV2ScoreItem)scores.elementAt(i)).powGameId == gameId) {
        if (scoresForGame == null) {
          scoresForGame = new Vector();
        }
        scoresForGame.addElement((PowV2ScoreItem)scores.elementAt(i));
      }
    }
    return scoresForGame;
  }

  /**
   * When desc is true, higher scores come first. For example, with entries 500 and 300, inserting
   * 400 places it before 300 and renumbers the entries 1, 2, 3. Because the comparison is strict,
   * a tied score goes after existing equal scores. A score that beats no entry is appended to the
   * end of the whole list.
   */
  public void insertScoreItem(PowV2ScoreItem scoreItem, boolean desc) {
    int count = scores.size();
    boolean noScoreForGame = true;
    int i;
    // This pass only detects whether the game already has any entry.
    for (i=0; i<count; i++) {
      PowV2ScoreItem siTmp = (PowV2ScoreItem)scores.elementAt(i);
      if (scoreItem.powGameId == siTmp.powGameId) {
        noScoreForGame = false;
        break; //We found first game score
      }
    }

    if (!noScoreForGame) {   //Game already has scores, insert in sorted order and renumber
      boolean inserted = false;
      for (i=0; i<count; i++) {
        PowV2ScoreItem siTmp = (PowV2ScoreItem)scores.elementAt(i);
        if (siTmp.powGameId == scoreItem.powGameId) {
          if (desc && siTmp.scoreValue < scoreItem.scoreValue) {
            scores.insertElementAt(scoreItem, i);
            inserted = true;
            break;
          }
          if (!desc && siTmp.scoreValue > scoreItem.scoreValue) {
            scores.insertElementAt(scoreItem, i);
            inserted = true;
            break;
          }
        }
      }
      if (!inserted) {
        scores.addElement(scoreItem);
      }
      int pos = 1;
      // The list is count+1 long because exactly one item was added.
      for (i=0; i<count+1; i++) {
        PowV2ScoreItem siTmp = (PowV2ScoreItem)scores.elementAt(i);
        if (siTmp.powGameId == scoreItem.powGameId) {
          siTmp.scorePos = pos;
          pos++;
        }
      }
    } else {
      scoreItem.scorePos=1;
      scores.addElement(scoreItem);
    }
  }

  /**
   * Fields must be read in the order save writes them; the list is cleared first so that repeated
   * loads do not duplicate entries.
   */
  public void load(DataInputStream dis, String rmsName) throws IOException {
    userDeviceId = dis.readInt();
    userName = dis.readUTF();
    facebookId = dis.readInt();
    googleId = dis.readInt();
    scores.removeAllElements();
    int localScoresCount = dis.readInt();
    for (int i=0; i<localScoresCount; i++) {
      PowV2ScoreItem score = new PowV2ScoreItem();
      score.powGameId = dis.readInt();
      score.userName = dis.readUTF();
      score.scorePos = dis.readInt();
      score.scoreValue = dis.readInt();
      scores.addElement(score);
    }
  }

  /**
   * The facebookId and googleId of each score item are not written, so they come back as 0 after a
   * load.
   */
  public void save(DataOutputStream dos, String rmsName) throws IOException {
    dos.writeInt(userDeviceId);
    dos.writeUTF(userName);
    dos.writeInt(facebookId);
    dos.writeInt(googleId);
    int localScoresCount = scores.size();
    dos.writeInt(localScoresCount);
    for (int i=0; i<localScoresCount; i++) {
      PowV2ScoreItem score = (PowV2ScoreItem)scores.elementAt(i);
      dos.writeInt(score.powGameId);
      dos.writeUTF(score.userName);
      dos.writeInt(score.scorePos);
      dos.writeInt(score.scoreValue);
    }
  }

  public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
    dos.writeInt(0); //userDeviceId
    dos.writeUTF(DEFAULT_USER_NAME); //userName
    dos.writeInt(0); //facebookId
    dos.writeInt(0); //googleId
    dos.writeInt(0); //scores.size
  }
}
