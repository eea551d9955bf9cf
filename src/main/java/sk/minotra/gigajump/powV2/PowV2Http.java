/*
 * Talks to a remote scoreboard over HTTP GET: it builds query URLs, opens one connection at a
 * time, reads the reply as text and parses pipe-delimited score lists. Each request method builds
 * its URL, calls waitForConnection, checks for HTTP 200, reads the body with readResponse and then
 * closes the connection in a finally block through closeConnection. Closing clears httpCon, which
 * is what lets the next request open a connection. The instance also carries userDeviceId, which
 * the server assigns in the reply to the first sendScore made with id 0, and the scoreType and
 * distributorId sent with the requests.
 */
package sk.minotra.gigajump.powV2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class PowV2Http {
  /**
   * Base address; each request appends "index.php?" and its query string to it.
   */
  private final static String POW_V2_URL = "http://www.scoreboard.example/powV2/1.0/";

  /**
   * scoreType values sent to the server; the value given to the constructor goes into both read
   * queries.
   */
  public final static int SCORE_TYPE_DESC = 0;
  public final static int SCORE_TYPE_ASC = 1;

  private final static String HTTP_ERROR = "HTTP error: ";
  /**
   * Milliseconds that waitForConnection keeps retrying before it gives up.
   */
  private final static int TIMEOUT_FOR_HTTPCONNECTION = 5000;

  /**
   * Scratch buffer that readResponse uses for chunked reads when the reply length is unknown.
   */
  private byte buffer[] = new byte[255];
  /**
   * The single active connection; while it is non-null, getHttpConnection refuses to open another
   * until closeConnection resets it.
   */
  private HttpConnection httpCon = null;     
  /**
   * True only while Connector.open is running, so a parallel call backs off instead of opening a
   * second connection.
   */
  private Boolean attaching = new Boolean(false);

  private int scoreType;  
  private int userDeviceId;
  private int distributorId;

  public PowV2Http(int scoreType){
    this.scoreType=scoreType;
    this.userDeviceId = 0; // 0 default/new account (you will get new userDeviceId from server)
    this.distributorId = 1; // 1 default distributor
  }
  
  public void setUserDeviceId(int userDeviceId){
    this.userDeviceId=userDeviceId;
  }
  public int getUserDeviceId(){
    return this.userDeviceId;
  }

  public void setDistributorId(int distributorId){
    this.distributorId=distributorId;
  }


  /**
   * Returns null instead of blocking when an open is in progress or a connection is still held, so
   * callers must poll; on success the connection is stored in httpCon as well as returned.
   */
  public HttpConnection getHttpConnection(String url) throws Exception{
    synchronized (this.attaching) {
      if ((attaching == true) || (null != httpCon)) {
            return null;
        } else {
            attaching = new Boolean(true);
        }
    }
    try {
      httpCon = (HttpConnection) Connector.open(url);
            httpCon.setRequestProperty("Connection", "close");
            httpCon.setRequestProperty("Content-Encoding", "UTF-8");
        } finally {
      // Reset in finally so that an exception from Connector.open does not leave later attempts
      // locked out; the exception itself still propagates.
      attaching = new Boolean(false);
        }
    return httpCon;
  }

  /**
   * Polls getHttpConnection, yielding between tries, until it gets a connection, and returns
   * nothing; callers then use httpCon directly.
   */
  public void waitForConnection(String url) throws Exception{
    System.out.println("URL: "+url);
    long startTime = System.currentTimeMillis();
    for (;;) {
            if (getHttpConnection(url) != null) {
                    return;
            }
      try {
                Thread.yield();
            } catch (Exception e) {}
            // For example, with a start at 1000 ms the loop throws on the first check after the
            // clock passes 6000 ms.
            if (startTime + TIMEOUT_FOR_HTTPCONNECTION < System.currentTimeMillis()) {
                    throw new Exception("Can't attach connection!"
                          + " (timeout="+TIMEOUT_FOR_HTTPCONNECTION+")");
            }
        }
  }

  /**
   * Requires an open httpCon; a known length is read exactly, and a length of -1 is read in
   * 255-byte chunks until end of stream.
   */
  public String readResponse() throws IOException{
    InputStream is = null;
    String result = null;
    try {
            is = httpCon.openInputStream();
            int length = (int) httpCon.getLength();
            int actual = 0;
            if (-1 == length) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((actual = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, actual);
                }
                result = new String(baos.toByteArray());
            } else {
                // readFully throws EOFException if the stream ends before length bytes have
                // arrived.
                byte incomingData[] = new byte[length];
                new DataInputStream(is).readFully(incomingData);
                result = new String(incomingData);
            }
        } finally {
            try {
                is.close();
            } catch (Exception ex) {
            }
        }
    if (null == result) {
      return null;
        } else {
      // Trimming strips surrounding whitespace, such as a trailing newline, so that the
      // Integer.parseInt in sendScore can accept a bare number.
      return result.trim();
    }
  }

  public void closeConnection(){
    try {
            httpCon.close();
            httpCon = null;
        } catch (Exception e) {
        }
  }

  // Percent-encodes a query parameter value (UTF-8 bytes)
  private static String urlEncode(String text) throws IOException{
    // Uppercase hex is used: a space (0x20) becomes %20, and a two-byte UTF-8 character becomes
    // two %XX groups.
    StringBuffer sb = new StringBuffer();
    // String.valueOf turns a null name into the text "null" instead of throwing.
    byte[] bytes = String.valueOf(text).getBytes("UTF-8");
    for (int i=0; i<bytes.length; i++) {
      // Masking maps the signed byte to 0..255, so b >> 4 and b & 0x0F pick valid hex digits for
      // non-ASCII bytes.
      int b = bytes[i] & 0xFF;
      if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
          || b == '-' || b == '_' || b == '.') {
        sb.append((char) b);
      } else {
        sb.append('%');
        sb.append("0123456789ABCDEF".charAt(b >> 4));
        sb.append("0123456789ABCDEF".charAt(b & 0x0F));
      }
    }
    return sb.toString();
  }

  /**
   * Returns true on HTTP 200 and throws on any other code; the connection is closed in every case.
   */
  public boolean sendScore(PowV2ScoreItem scoreItem) throws Exception{
    boolean retVal=false;
    try {
      // index.php?
      // a=insertScore&userDeviceId=%d&userName=%s&gameId=%d&distributorId=%d&scoreValue=%d&facebookId=%d&googleId=%d        
      
      String url=POW_V2_URL+
          "index.php?a=insertScore"+
          "&userDeviceId="+userDeviceId+
          "&userName="+urlEncode(scoreItem.userName)+
          "&gameId="+scoreItem.powGameId+
          "&distributorId="+distributorId+
          "&scoreValue="+scoreItem.scoreValue+
          "&facebookId="+scoreItem.facebookId+
          "&googleId="+scoreItem.googleId
          ;
      
      waitForConnection(url);
      int responseCode = httpCon.getResponseCode();
            if (responseCode == HttpConnection.HTTP_OK) {
              retVal=true;
              
              // Return ID of this device -> userDeviceId
              // first time when we send this information to server,
              // so we can save it into RMS/database
              if (userDeviceId==0){
                // A non-numeric body makes parseInt throw, so the call fails even though the
                // server answered 200.
                userDeviceId=Integer.parseInt(readResponse());
              }
            } else {
                throw new Exception(HTTP_ERROR + responseCode);
            }
        } catch (Exception ioe) {
      throw(ioe);
    } finally {
      closeConnection();
    }
    return retVal;
  }

  /**
   * Reads repeated "pos|name|score|" records; for example, "1|ANN|500|2|BOB|420|" yields two
   * items. A position or score that is not a number becomes 0. Parsing stops at the first record
   * that lacks a closing '|', and that record is dropped. The method returns null, not an empty
   * Vector, when no record is complete.
   */
  private Vector parserBestPlayers(String httpresponseText){
    Vector retVal=null;

    while (httpresponseText.length()>0){
      int idx=httpresponseText.indexOf('|');
      if (idx==-1){
        break;
      }
      
      int scorePos=0;
          try {
        scorePos=Integer.parseInt(httpresponseText.substring(0, idx));
          } catch (Exception e) {}
      httpresponseText=httpresponseText.substring(idx+1);
      
      idx=httpresponseText.indexOf('|');
      if (idx==-1){
        break;
      }

      String userName=httpresponseText.substring(0, idx);
      httpresponseText=httpresponseText.substring(idx+1);
      
      idx=httpresponseText.indexOf('|');
      if (idx==-1){
        break;
      }
      
      int scoreValue=0;
          try {
        scoreValue=Integer.parseInt(httpresponseText.substring(0, idx));
          } catch (Exception e) {}
      httpresponseText=httpresponseText.substring(idx+1);
      
      if (retVal==null){
        retVal=new Vector();
      }
      
      PowV2ScoreItem scoreItem=new PowV2ScoreItem();
      scoreItem.scorePos=scorePos;
      scoreItem.userName=userName;
      scoreItem.scoreValue=scoreValue;
      retVal.addElement(scoreItem);
    }
    return retVal;
  }

  /**
   * Requests page 0 with count 20 for the given game and hoursLimit; it returns the parsed list,
   * or null when the reply holds no complete record.
   */
  public Vector receiveBestPlayers(int gameId, int hoursLimit) throws Exception{
    Vector retVal=null;
    try {
      // index.php?
      // a=getBestPlayers&page=%d&count=%d&scoreType=%d&hoursLimit=%d&gameId=%d&distributorId=%d
      
      String url=POW_V2_URL+
          "index.php?a=getBestPlayers"+
          "&page=0"+ //getting first/best hight scores
          "&count=20"+
          "&scoreType="+scoreType+
          "&hoursLimit="+hoursLimit+
          "&gameId="+gameId+
          "&distributorId="+distributorId;
      waitForConnection(url);
      int responseCode = httpCon.getResponseCode();
            if (responseCode == HttpConnection.HTTP_OK) {
        retVal=parserBestPlayers(readResponse());
            } else {
                throw new Exception(HTTP_ERROR + responseCode);
            }
        } catch (Exception ioe) {
      throw(ioe);
    } finally {
      closeConnection();
    }
    return retVal;
  }

  /**
   * Uses the same reply format as the best-players list, but keeps only the first parsed entry.
   */
  public PowV2ScoreItem receiveDeviceBestScore(int gameId, int hoursLimit) throws Exception{
    //One score answer!
    Vector retVal=null;
    try {
      // index.php?
      // a=getDeviceBestScore&scoreType=%d&hoursLimit=%d&gameId=%d&userDeviceId=%d&distributorId=%d
      
      String url=POW_V2_URL+
          "index.php?a=getDeviceBestScore"+
          "&scoreType="+scoreType+
          "&hoursLimit="+hoursLimit+
          "&gameId="+gameId+
          "&userDeviceId="+userDeviceId+
          "&distributorId="+distributorId;
      waitForConnection(url);
      int responseCode = httpCon.getResponseCode();
            if (responseCode == HttpConnection.HTTP_OK) {
        retVal=parserBestPlayers(readResponse());
            } else {
                throw new Exception(HTTP_ERROR + responseCode);
            }
        } catch (Exception ioe) {
      throw(ioe);
    } finally {
      closeConnection();
    }
    // An empty or malformed reply yields null here rather than an exception from elementAt.
    return (null==retVal ? null : (PowV2ScoreItem)retVal.elementAt(0));
  }

}
