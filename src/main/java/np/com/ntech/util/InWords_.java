/*
 * Turns a number or a numeric string into English words for an amount, naming two-digit groups
 * with the Indian units Lakh, Karod and Arab in convert, and three-digit groups with Thousand,
 * Million and Billion in converttoword. Both schemes divide by a falling power of ten, spell each
 * non-zero quotient, keep the remainder and finish with the hundreds digit and the last two digits
 * through twoAtATime. The String methods split rupees from paisa at the decimal point and end the
 * words with " And " and the paisa over 100. Inputs that do not parse return "Invalid Number
 * Format Exception", and amounts over 99,999,999,999 return "Number too big".
 */
package np.com.ntech.util;

import org.apache.log4j.Category;

public class InWords_ {

 Category log = Category.getInstance("hb");
      /**
       * Ones words, indexed 0-9; the empty first entry lets a zero digit add nothing.
       */
      private String[] sOnes = {"",
                                " One",
                                " Two",
                                " Three",
                                " Four",
                                " Five",
                                " Six",
                                " Seven",
                                " Eight",
                                " Nine"};
      /**
       * Tens words by tens digit; the first two entries are empty since 10-19 come from sSpecial
       * and 0-9 need only the ones word.
       */
      private String[] sTens = {"",
                                "",
                                " Twenty",
                                " Thirty",
                                " Forty",
                                " Fifty",
                                " Sixty",
                                " Seventy",
                                " Eighty",
                                " Ninety"};
      /**
       * Each index is a power a hundred times the one before, starting at 100, so convert can step
       * powerIndex down from 4 in step with power /= 100.
       */
      private String[] sPowers = {" Hundred",
                                   " Thousand",
                                   " Lakh",
                                   " Karod",
                                   " Arab"
                                  };
   /**
    * Teens 10-19, looked up by the ones digit when the tens digit is 1.
    */
   private String[] sSpecial = {" Ten",
                                " Eleven",
                                " Twelve",
                                " Thirteen",
                                " Fourteen",
                                " Fifteen",
                                " Sixteen",
                                " Seventeen",
                                " Eighteen",
                                " Nineteen"};
   /**
    * Looked up at powerIndex-1 in converttoword, giving Billion for 1,000,000,000, Million for
    * 1,000,000 and Thousand for 1,000.
    */
   private String[] ePowers = {"Thousand",
                                "Million",
                                "Billion",
                                "Trillion"};
   /**
    * Returns the words for a value 0-99, each with a leading space: 13 gives " Thirteen", 56 gives
    * " Fifty" plus " Six", and 0 gives an empty string.
    */
   private String twoAtATime(long number) {
      if (number > 99)
      return " Conversion Error";
      int tens = (int) number / 10;
      int ones = (int) number % 10;


    if (tens == 1) {
        return sSpecial[ones];
    }
      return new StringBuffer(sTens[tens]).append(sOnes[ones]).toString();
   }

  /**
   * Works down from 1,000,000,000 in steps of 100; for 305000000 it finds quotient 3 (" Three
   * Arab"), then 5 at 1,000,000 (" Five Lakh"), and zeros elsewhere add nothing; 0 yields an empty
   * string.
   */
  public String convert (long number) {
      // Above this limit the top quotient would exceed two digits, which twoAtATime cannot name.
      if (number > 99999999999L)
         return "Number too big";

      // Two-digit groups: Arab, Karod, Lakh, Thousand
      StringBuffer temp = new StringBuffer();
      int power = 1000000000;
      int powerIndex= sPowers.length - 1;
      while (power > 100) {
         long current2Digits = number / power;
         if (current2Digits != 0) {
             temp.append(twoAtATime(current2Digits));
             temp.append(sPowers[powerIndex]);
         }
         number = number % power;
         power /= 100;
         powerIndex--;
     }
     // With power at 10 and powerIndex at 0 after the loop, the remaining number is below 1,000
     // and its hundreds digit takes " Hundred".
     int index = (int) number / 100;
     if (index != 0) {
         temp.append(sOnes[index]);
	 temp.append(sPowers[powerIndex]);
     }
     temp.append(twoAtATime(number % 100));
     return temp.toString();
  }
  /**
   * After the parse check, applies the convert(long) grouping to the digits before the point and
   * then writes the paisa part.
   */
  public String convert (String stringNumber) {
        try {
           Double.parseDouble(stringNumber);
        } catch (Exception exp) {
           return "Invalid Number Format Exception";
        }
        // Missing paisa digits are zeros, so "250.7" gives " Two Hundred Fifty And 70 /100 ";
        // two or more fraction digits are taken as written.
        if (stringNumber.indexOf('.') < 0)
           stringNumber = stringNumber + ".";
        // Paisa are parsed as one long after padding, so "7.09" gives paisa 9, written as "9 /100
        // ".
        while (stringNumber.length() - stringNumber.indexOf('.') < 3)
           stringNumber = stringNumber + "0";
        long number = Long.parseLong(stringNumber.substring(0,stringNumber.indexOf('.')));
        long paisa = Long.parseLong(stringNumber.substring(stringNumber.indexOf('.')+1,stringNumber.length()));

      if (number > 99999999999L)
         return "Number too big";

      StringBuffer temp = new StringBuffer();
      int power = 1000000000;
      int powerIndex= sPowers.length - 1;
      while (power > 100) {
         long current2Digits = number / power;
         if (current2Digits != 0) {
             temp.append(twoAtATime(current2Digits));
             temp.append(sPowers[powerIndex]);
         }
         number = number % power;
         power = power / 100;
         powerIndex--;
      }
      int index = (int) number / 100;
      if (index != 0) {
         temp.append(sOnes[index]);
	 temp.append(sPowers[powerIndex]);
      }
      temp.append(twoAtATime(number % 100));
      temp.append(" And ");
      // Zero paisa produce the fixed text "00 / 100"; non-zero paisa are followed by " /100 ".
      if(paisa > 0) {
        temp.append(paisa);
        temp.append(" /100 ");
      } else {
        temp.append("00 / 100");
      }
      return temp.toString();
  }

  /**
   * Splits rupees and paisa as convert(String) does, then names thousand-based groups via
   * convert(long); "2005010" gives " Two Million", " Five Thousand", " Ten", then " And 00 / 100".
   */
  public String converttoword (String stringNumber) {
        try {
           Double.parseDouble(stringNumber);
        } catch (Exception exp) {
           return "Invalid Number Format Exception";
        }
        if (stringNumber.indexOf('.') < 0)
           stringNumber = stringNumber + ".";
        while (stringNumber.length() - stringNumber.indexOf('.') < 3)
           stringNumber = stringNumber + "0";
        long number = Long.parseLong(stringNumber.substring(0,stringNumber.indexOf('.')));
        long paisa = Long.parseLong(stringNumber.substring(stringNumber.indexOf('.')+1,stringNumber.length()));

      if (number > 99999999999L)
         return "Number too big";

      // Three-digit groups: Billion, Million, Thousand
      StringBuffer temp = new StringBuffer();
      int power = 1000000000;
      int powerIndex= ePowers.length - 1;
      // power falls by 1,000 each pass, from 1,000,000,000 to 1, where the loop ends; under the
      // limit the Billion group holds at most 99.
      while (power > 100) {
         long current3Digits = number / power;
         if (current3Digits != 0) {
             temp.append(convert(current3Digits));
             temp.append(" ");
             temp.append(ePowers[powerIndex-1]);
         }
         number = number % power;
         power = power / 1000;
         powerIndex--;
      }
      // powerIndex has reached 0, which in sPowers is " Hundred", and number is now under 1,000.
      int index = (int) number / 100;
      if (index != 0) {
         temp.append(sOnes[index]);
         temp.append(sPowers[powerIndex]);
      }
      temp.append(twoAtATime(number % 100));
      temp.append(" And ");
      if(paisa > 0){
        temp.append(paisa);
        temp.append(" /100 ");
      } else {
      temp.append("00 / 100");
      }
      return temp.toString();
  }

}
