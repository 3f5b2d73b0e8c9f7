/*
 * Gathers general helpers for a web application: text formatting, MD5 hex hashing, random digit
 * PINs, URL encoding, a bit-by-bit 6-bit text encoding, HTML paging links, a file-backed hit
 * counter and small PostgreSQL lookups. getEncode calls Encode, which expands bytes into '0'/'1'
 * characters with BinaryStream and maps each group of six through Base64Table; getDecode reverses
 * this through Decode, Base64Values, BinaryStream and DecodeStream. Each database method opens its
 * own connection through getDbConnection and closes it in a finally block, so no connection is
 * shared between calls. The only shared in-memory state is the static logger; the hit counter
 * keeps its count in a file that each call reads and rewrites.
 */
package np.com.ntech.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.SQLException;

import org.apache.log4j.Category;

public class Utilities {
	/**
	 * Shared log4j category for the database helpers: connection failures are logged at error
	 * level, query failures at debug level.
	 */
	private static Category log = Category.getInstance("eblremit");

	/**
	 * Loads the PostgreSQL driver and connects to the URL in the "dbUrl" system property, falling
	 * back to the built-in default. Any failure is logged and null is returned, so callers must
	 * expect null. Each call opens a new connection that the caller must close.
	 */
	public static java.sql.Connection getDbConnection() {
		java.sql.Connection con = null;
		try {
			Class.forName("org.postgresql.Driver").newInstance();
			con = java.sql.DriverManager.getConnection(System.getProperty("dbUrl", "jdbc:postgresql://dbhost.example/appdb"), "postgres", "changeme");
			con.setAutoCommit(true);
		} catch (Exception err) {
			log.error(err);
		}
		return con;
	}

	/**
	 * Hashes the string's bytes in the platform default charset, so the same text can hash
	 * differently where defaults differ. The result is 32 uppercase hex characters.
	 */
	public static String md5Hex(String s) throws NoSuchAlgorithmException {
		java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
		md5.update(s.getBytes());
		return bytesToHexString(md5.digest());
	}

	public static String bytesToHexString(byte[] b) {

		char hexChars[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Shifting a negative byte sign-extends it, so the mask keeps only the high nibble.
			// For 0xAB (-85), -85 >> 4 is -6, and -6 & 0xf is 10, giving 'A' and then 'B'.
			hexString.append(hexChars[(b[i] >> 4) & 0xf]);
			hexString.append(hexChars[b[i] & 0xf]);
		}
		return hexString.toString();
	}

	/**
	 * Treats null and whitespace-only input as empty, but returns any other value unchanged,
	 * surrounding spaces included.
	 */
	public static String checkNull(String value) {
		if ((value == null) || (value.trim().equals(""))) {
			return "";
		} else {
			return value;
		}
	}

	/**
	 * Builds a string of decimal digits drawn from SecureRandom; a length of zero or less yields
	 * an empty string. A String is returned so that leading zeros, as in "0042", are kept.
	 */
	public static String getPinCode(int length){
		char validChars[] = {'0','1','2','3','4','5','6','7','8','9'};
		int max = validChars.length;
		int index=0;
		SecureRandom random = new SecureRandom();
		StringBuffer result = new StringBuffer();
		for (int i=0; i<length; i++){
			index=random.nextInt(max);
			result.append(validChars[index]);	
		}
		return result.toString();
	}

	 /**
	  * Returns the desc column of the row whose code column equals cd. The column and table names
	  * are spliced into the SQL text, and only cd is a bound parameter. If several rows match, the
	  * last one read wins. No match, a failed query or a null connection all give null; the
	  * NullPointerException from a null connection is swallowed by the generic catch.
	  */
	 public String getDesc(String desc, String table, String code, String cd){
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		java.sql.ResultSet rs = null;
		String result=null;
		try {
			con = getDbConnection();
			stmt = con.prepareStatement(new StringBuffer("SELECT ").append(desc).append(" from ").append(table).append(" ").append("where ").append(code).append("=? ").toString());
			stmt.setObject(1, cd, java.sql.Types.OTHER);
			rs = stmt.executeQuery();
			while (rs.next()) {
				result = rs.getString(desc);
			}
		} catch (SQLException errSql) {
			log.debug(errSql);
		} catch (Exception e) {
		} finally {
			// close the statements and free up resources.
			try {
				// Each close is guarded by a null check because an earlier failure may have left
				// later resources unopened.
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (con != null)
					con.close();
			} catch (java.sql.SQLException e) {
			}
		}
		return result;

	}
	
	public static String getURL(){
		return "http://appserver.example:8080/app/rpc";
	}

	/**
	 * Returns the text before the first '.', or the whole string if there is none: "12.50" gives
	 * "12" and ".5" gives "".
	 */
	public String replaceDot(String str) {
   		String buffer = "";
		for (int i = 0; i < str.length(); i++) {
   			if(str.charAt(i)=='.') break;
   			buffer = new StringBuffer(buffer).append(str.charAt(i)).toString();
   		}
   		return buffer;
   	}
	
	/**
	 * Expands data into '0'/'1' bytes, 8 per input byte, reads them 6 at a time through
	 * Base64Table, then appends one '=' per unit of binLen % 3. For "A" (0x41): bits 01000001,
	 * binLen 8, padding 2. The groups 010000 and 01 (filled to 010000) both give index 16, 'q', so
	 * the result is "qq==".
	 */
	private static byte[] Encode(byte[]data){
	byte[]		binaryStream      = BinaryStream(data,true);
	int binLen = binaryStream.length;
	int 		padding           = binLen % 3;
	byte[] 		encodeBlock       = new byte[6];
	// Sized for ceil(binLen / 6) symbols plus the padding; for binLen 8 that is (8 + 5) / 6 = 2,
	// plus 2.
	ByteBuffer 	encodeData        = ByteBuffer.allocate((binLen + 5) / 6 + padding);
	for(int i=0;i<binLen;i+=6){
		for(int j=0;j<6;j++){
			// A short final group stops copying here. Its remaining slots still hold '0' from the
			// reset below, so the group is zero-filled on the right.
			if((i + j) == binLen) break;   
			encodeBlock [j] = binaryStream[j + i];
		}
		encodeData.put((byte) Base64Table (encodeBlock));
		// Resets the block to '0' characters so that leftovers from this group cannot leak into a
		// shorter final group.
		for(int j=0;j<6;j++){
			encodeBlock [j] = 0x30;
		}    		
	}
	for(int i=0;i<padding;i++){
		encodeData.put((byte) 0x3d);
	}
	return encodeData.array();	
}

/**
 * Reads six '0'/'1' bytes, most significant first, and returns the table character at that 6-bit
 * value, 0 to 63. Any byte other than '1' counts as a zero bit. The table puts lowercase letters
 * first, then uppercase, digits, '+' and '/'. Base64Values must use the same order for decoding to
 * round-trip.
 */
private static char Base64Table(byte[] encodeBlock ){
	int[] b = {0x20, 0x10, 0x8, 0x4, 0x2, 0x1};
	String B64Table   = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
   int totalBits  = 0;
   for(int i = 0;i < 6;i++){
           if(encodeBlock[i] ==  0x31){   
        	   totalBits += b[i];
           }
   }
   return B64Table.charAt (totalBits);
}

// Expands each byte into '1'/'0' characters: 8 bits per byte when encoding, 6 when decoding
private static byte[] BinaryStream(byte[] source, boolean isEncoding){
	int srcLen  = source.length;
	byte cur       = 0;
	int encodeVal = 0;
	if (isEncoding) encodeVal = 8; else encodeVal = 6;
	ByteBuffer binaryStream = ByteBuffer.allocate(srcLen*encodeVal);
	// Masks are taken counting down from b[encodeVal-1], so bits come out most significant first:
	// 0x80 down to 0x01 for 8 bits, and 0x20 down to 0x01 for 6 bits.
	int[] b = {0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, 0x80, 0xFF};
	for(int i = 0; i < srcLen; i++){
		cur = source [i];
		for(int z = 1; z < (encodeVal + 1); z++){
			// cur is sign-extended when masked, but each mask used has a single bit within the low
			// 8, so the test still sees only that bit.
			binaryStream.put((cur & b[encodeVal-z]) > 0 ? (byte) 0x31 : (byte) 0x30);
		}
	}
	return binaryStream.array();
}

/**
 * Reverses getEncode: maps each symbol to its 6-bit value, expands the values into '0'/'1' bytes
 * six at a time, then packs the bits back eight at a time. For "qq==", the '=' characters are
 * skipped, 16 and 16 give 010000010000, and the first eight bits make 0x41, "A".
 */
private static byte[] Decode(byte[]data){
	byte[] decodeTable = Base64Values(data); 
	byte[] binaryStream = BinaryStream(decodeTable, false);
	return DecodeStream(binaryStream);
}

/**
 * Characters missing from the table, such as '=' padding, are skipped, so the copy trims the
 * buffer to the values actually written.
 */
private static byte[] Base64Values(byte[] data){
	int srcLen = data.length;
	ByteBuffer decodeTable = ByteBuffer.allocate(srcLen);
	String B64Table = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
	for(int i = 0;i < srcLen;i++){
		for(int j = 0;j < B64Table.length();j++){
			if((char) data[i] == B64Table.charAt (j)){
				decodeTable.put((byte) j);
				break;
			}
		}
	}
	return java.util.Arrays.copyOf(decodeTable.array(), decodeTable.position());
}

/**
 * Packs each run of eight '0'/'1' bytes, most significant first, into one byte. Trailing bits
 * fewer than eight, such as the four fill bits in the "qq==" example, are dropped.
 */
private static byte[] DecodeStream(byte[] data){
	int srcLen = data.length;	
	int[] b = {0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1};
	int totalBits  = 0;
	ByteBuffer decodeStream = ByteBuffer.allocate(srcLen / 8);
	for(int i = 0;i + 8 <= srcLen;i+=8){
		totalBits = 0;
		for(int j = 0;j < 8;j++){
			if(data [i + j] == 0x31){
				totalBits += b[j];
			}
		}
		decodeStream.put((byte) totalBits);   		
	}
	return decodeStream.array();
}

/**
 * Both directions convert between String and bytes with the platform default charset. Text outside
 * ASCII therefore round-trips only when encoder and decoder share that default.
 */
public static String getEncode(String data) {	
	byte[] encode_data =Encode(data.getBytes());
	return new String(encode_data);	
}

public static String getDecode(String data){
	byte[] decode_data =Decode(data.getBytes());
	return new String(decode_data);	
}

	/**
	 * Uppercases the first character and each character right after a space, and lowercases all
	 * others: "hello WORLD" becomes "Hello World". Only ' ' starts a new word, so tabs and hyphens
	 * do not. null is treated as empty.
	 */
	public static String InitialCaps(String str) {
		boolean isCap = true;
		String buffer = "";
		if (str == null)
			str = "";

		for (int i = 0; i < str.length(); i++) {
			if (isCap) {
				buffer = new StringBuffer(buffer).append(str.substring(i, i + 1).toUpperCase()).toString();
			} else {
				buffer = new StringBuffer(buffer).append(str.substring(i, i + 1).toLowerCase()).toString();
			}
			if (str.charAt(i) == ' ')
				isCap = true;
			else
				isCap = false;
		}
		return buffer;
	}

  /**
   * Builds HTML paging links. indicator is the offset of the current page's first item and maxitem
   * is the page size; each link passes its own offset and sort back to jspFile. The array has
   * totalpage + 2 slots filled from the front, and unfilled slots stay null.
   */
  public String[] MultiplePages(String jspFile,int indicator, int totalfound,int maxitem,String sort){
  boolean endflag=false;
  // The remainder check below rounds totalpage up: 235 items at 10 per page give 23 full pages
  // plus 5 items, so 24 pages.
  int totalpage=totalfound/maxitem;
  int currentGroup=indicator/maxitem;
  int lowerItem=0;
  int higherItem=0;
  int remainder=totalfound %maxitem;
  int pageindex=0;
  if(remainder>0)totalpage=totalpage+1;
  String buffer[] = new String[totalpage+2];
  int location=0;
  int index=0;
  int diff=maxitem-10;//only 10 pages to show 
  // Finds the block holding the current page; since m = index * maxitem, lowerItem works out to 10
  // * index. For maxitem 10 and indicator 120, currentGroup is 12 and matches at m 10, index 1. So
  // lowerItem is 10, and because 24 - 10 > 10, higherItem is 20, which covers pages 11 to 20.
  for(int m=0;m<(totalpage*maxitem);m+=maxitem){
  	if( currentGroup>=m && currentGroup<(m+maxitem)){
  		lowerItem=m-(diff*index);
  		// When the block reaches the last page, higherItem is clamped to totalpage and endflag
  		// suppresses the next-set link.
  		if(((totalpage)-m)<=10){
  			higherItem=totalpage;
  			endflag=true;
  		}
  		else higherItem=lowerItem+10;
  	}
  	index++;
  }
  /* Previous Set Image */
  if(indicator>=(20*maxitem)){
     String temp="<a href='"; 
     temp=new StringBuffer(temp).append(jspFile).toString();
     temp=new StringBuffer(temp).append("?indicator=").toString(); 
     temp=new StringBuffer(temp).append(((lowerItem-1)*maxitem)).toString();
     temp=new StringBuffer(temp).append("&sort=").toString();
     temp=new StringBuffer(temp).append(sort).toString();
     temp=new StringBuffer(temp).append("'>").toString();
     temp=new StringBuffer(temp).append("<img src=\"../images/previousSet.gif\" border=0 alt=\"Previous Set\">").toString(); 
     temp=new StringBuffer(temp).append("</a>  ").toString();
     buffer[location++]=temp;
  } 
   if(indicator>0){
     String temp="<a href='";
     temp=new StringBuffer(temp).append(jspFile).toString();
     temp=new StringBuffer(temp).append("?indicator=").toString(); 
     temp=new StringBuffer(temp).append((indicator-maxitem)).toString();
     temp=new StringBuffer(temp).append("&sort=").toString();
     temp=new StringBuffer(temp).append(sort).toString();
     temp=new StringBuffer(temp).append("'>").toString(); 
     temp=new StringBuffer(temp).append("<img border=0 src=\"../images/previous.gif\" alt=\"Previous Page\">").toString();
     temp=new StringBuffer(temp).append("</a>  ").toString();
     buffer[location++]=temp;
   }
   pageindex=lowerItem*maxitem;
   // Each page from lowerItem to higherItem - 1 gets a link labelled with its 1-based number. The
   // current page is shown bold without a link. pageindex tracks the offset matching j.
   for(int j=lowerItem;j<higherItem;j++){
     String temp="";
     if(indicator!=pageindex) {
       temp="";
       temp=new StringBuffer(temp).append("<a href='").append(jspFile).toString(); 
       temp=new StringBuffer(temp).append("?indicator=").toString(); 
       temp=new StringBuffer(temp).append(pageindex).toString();
       temp=new StringBuffer(temp).append("&sort=").toString();
       temp=new StringBuffer(temp).append(sort).toString();
       temp=new StringBuffer(temp).append("'>").toString();
       temp=new StringBuffer(temp).append((j+1)).toString();
       temp=new StringBuffer(temp).append("</a>  ").toString();
     }
     else{
       temp="";
       temp=new StringBuffer(temp).append("<b>").toString();
       temp=new StringBuffer(temp).append(j+1).toString();
       temp=new StringBuffer(temp).append("</b>").toString();  
       temp=new StringBuffer(temp).append(" ").toString();
     }
     pageindex+=maxitem;
     buffer[location++]=temp;
   }
   // Omitted only on the last page, whose offset is (totalpage - 1) * maxitem, which is 230 in the
   // example. Indicator 120 therefore links to 130.
   if(indicator!=(totalpage-1)*maxitem){
     String temp="";
     temp=new StringBuffer(temp).append("<a href='").append(jspFile).toString();
     temp=new StringBuffer(temp).append("?indicator=").toString();  
     temp=new StringBuffer(temp).append((indicator+maxitem)).toString();
     temp=new StringBuffer(temp).append("&sort=").toString();
     temp=new StringBuffer(temp).append(sort).toString();
     temp=new StringBuffer(temp).append("'>").toString();
     temp=new StringBuffer(temp).append("<img src=\"../images/next.gif\" alt=\"Next Page\" border=0>").toString();
     temp=new StringBuffer(temp).append("</a>  ").toString(); 
     buffer[location++]=temp;
    }
   // Jumps to the first page after the block: higherItem 20 gives offset 200.
   if(!endflag){
      String temp="";
      temp=new StringBuffer(temp).append("<a href='").append(jspFile).toString();
      temp=new StringBuffer(temp).append("?indicator=").toString(); 
 
      temp=new StringBuffer(temp).append((higherItem*maxitem)).toString();
      temp=new StringBuffer(temp).append("&sort=").toString();
      temp=new StringBuffer(temp).append(sort).toString();
      temp=new StringBuffer(temp).append("'>").toString();
      temp=new StringBuffer(temp).append("<img src=\"../images/nextSet.gif\" alt=\"Next Set\" border=0 >").toString();
      temp=new StringBuffer(temp).append("</a>  ").toString(); 
      buffer[location++]=temp;
    }
   return buffer;

  }


  /**
   * Increments the file counter through TextHitCounter, so each call counts as a hit. Each digit
   * is rendered as the image hitcounter/<graphic><digit>.jpg, and characters other than 0-9
   * produce no image.
   */
  public String GraphicHitCounter(String filename,String graphic,int digits){
      String counterText =TextHitCounter(filename,digits);
      String buffer="";
      String dir="hitcounter";
      String pic="jpg";
      for(int i=0;i<counterText.length();i++){
        switch(counterText.charAt(i)){
            case '0':{
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("0.").append(pic).append("'>").toString();
                   break;}
            case '1':{
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("1.").append(pic).append("'>").toString();
                   break;}
            case '2':{ 
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("2.").append(pic).append("'>").toString();
                   break;}
            case '3':{
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("3.").append(pic).append("'>").toString();
                   break;}
            case '4':{ 
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("4.").append(pic).append("'>").toString();
                   break;}
            case '5':{
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("5.").append(pic).append("'>").toString();
                   break;}
            case '6':{
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("6.").append(pic).append("'>").toString();
                   break;}
             case '7':{
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("7.").append(pic).append("'>").toString();
                   break;}
              case '8':{
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("8.").append(pic).append("'>").toString();
                   break;}
               case '9':{
                   buffer=new StringBuffer(buffer).append("<img src='").append(dir).append("/").append(graphic).append("9.").append(pic).append("'>").toString();
                   break;}
        }
      }
      return buffer;
  }

   /**
    * Reads the count from the first line of filename, adds one and writes it back, then left-pads
    * the result with zeros to digits characters. A stored 42 with digits 5 returns "00043"; a
    * longer number is not cut.
    */
   public String TextHitCounter(String filename,int digits){
     String buffer="";
     String display="";
     try{
     FileReader fr =new FileReader(filename);
     BufferedReader br=new BufferedReader(fr);
     buffer=br.readLine();
     // The reader is closed before FileWriter reopens the same file, which truncates it for the
     // new value.
     fr.close();
     int counter=Integer.parseInt(buffer);
     counter++;
     buffer=new Integer(counter).toString();
     FileWriter fw=new FileWriter(filename);
     fw.write(buffer);
     fw.close();   
     }
     catch(java.io.FileNotFoundException e){System.out.println(e);
	try{FileWriter fw=new FileWriter(filename);
	fw.write("1");
	fw.close();
	buffer="1";
	}
	catch(java.io.IOException ex){System.out.println(ex);}

     }
	catch(java.io.IOException ie){System.out.println(ie);}
         for(int i=buffer.length();i<digits;i++){
            display=new StringBuffer(display).append("0").toString();
         }
         display=new StringBuffer(display).append(buffer).toString();
      return display;
      
   }

   /**
    * Percent-encodes a value for a URL query using UTF-8; TestDec reverses this, turning '+' back
    * into a space.
    */
   public static String TestEnc (String x) throws UnsupportedEncodingException{
		return URLEncoder.encode(x,"UTF-8");
	}

	public static String TestDec (String y) throws UnsupportedEncodingException{
		return URLDecoder.decode(y,"UTF-8");
	}

	/**
	 * Counts all rows of the named table, whose name is spliced into the SQL, and prints the
	 * statement to standard output. A failure or null connection gives null; otherwise the count
	 * is returned as a string.
	 */
	public String getCount(String table) {

		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		java.sql.ResultSet rs = null;
		String result=null;
		try {
			con = getDbConnection();
			stmt = con.prepareStatement(new StringBuffer("SELECT count(*) as count from ").append(table).append(" ").toString());
			rs = stmt.executeQuery();
			System.out.println(stmt);	
			// count(*) always returns exactly one row, so a single next() is enough.
			rs.next();
			result = rs.getString("count");			
		} catch (SQLException errSql) {
			log.debug(errSql);
		} catch (Exception e) {
		} finally {
			// close the statements and free up resources.
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (con != null)
					con.close();
			} catch (java.sql.SQLException e) {
			}
		}
		return result;

	}

	/**
	 * Counts rows where colName equals key. The table and column are spliced into the SQL, and key
	 * is bound as a string parameter. The arguments are printed first, with no space between
	 * colName and key. Any failure returns null, as in the one-argument form.
	 */
	public String getCount(String table, String colName, String key ) {

		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		java.sql.ResultSet rs = null;
		String result=null;
		System.out.println(new StringBuffer(table).append(" ").append(colName).append(key).toString());
		try {
			con = getDbConnection();
			stmt = con.prepareStatement(new StringBuffer("SELECT count(*) as count from ").append(table).append(" where ").append(colName).append(" =? ").toString());
			stmt.setString(1, key);
			rs = stmt.executeQuery();
			System.out.println(stmt);	
			rs.next();
			result = rs.getString("count");			
		} catch (SQLException errSql) {
			log.debug(errSql);
		} catch (Exception e) {
		} finally {
			// close the statements and free up resources.
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (con != null)
					con.close();
			} catch (java.sql.SQLException e) {
			}
		}
		return result;

	}
 

	
}
