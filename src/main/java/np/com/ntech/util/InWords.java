/*
 * Spells a whole amount out in English words, using Indian group names (Lakh, Karod, Arab) in
 * convert or Thousand, Million and Billion in converttoword. Each public method takes groups off
 * the top of the number by integer division and remainder, looks each group up in the word tables
 * and hands the last two digits to twoAtATime. The String forms first split the text at the
 * decimal point into rupees and paisa, and end with an " And ... /100" fraction. Amounts above
 * 99,999,999,999 give "Number too big" instead of words.
 */
package np.com.ntech.util;

import org.apache.log4j.Category;

public class InWords {

 Category log = Category.getInstance("ebl");
      /**
       * Indexed by one digit 0-9; entry 0 is empty so a zero digit adds no word.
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
       * Indexed by the tens digit; entries 0 and 1 are empty because a tens digit of 1 goes to
       * sSpecial and a tens digit of 0 leaves only the ones word.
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
       * Index 0 is the hundreds word and each later index stands for a hundred times more (1,000,
       * 100,000, 10,000,000, 1,000,000,000), matching convert counting powerIndex down from 4 as
       * power shrinks by 100.
       */
      private String[] sPowers = {
                                   " Hundred",
                                   " Thousand",
                                   " Lakh",
                                   " Karod",
                                   " Arab"};
   /**
    * Words for 10-19, indexed by the ones digit.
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
    * converttoword reads this at powerIndex-1, so entries 2, 1 and 0 name the groups of
    * 1,000,000,000, 1,000,000 and 1,000.
    */
   private String[] ePowers = {"Thousand",
                                "Million",
                                "Billion",
                                "Trillion"};
   /**
    * Names 0-99 with a leading space: 0 gives an empty string, 17 gives sSpecial[7], and 42 gives
    * " Forty" followed by " Two".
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
   * Takes two-digit quotients at 1,000,000,000, 10,000,000, 100,000 and 1,000, keeping each
   * remainder, then adds the hundreds digit and the last two digits; 1234567 gives " Twelve Lakh
   * Thirty Four Thousand Five Hundred Sixty Seven", and 0 gives an empty string.
   */
  public String convert (long number) {
      // The limit keeps number / 1,000,000,000 at 99 or less, which twoAtATime can name.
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
     // The loop stops with power at 10 and powerIndex at 0, so the hundreds digit pairs with "
     // Hundred"; number is now below 1,000.
     int index = (int) number / 100;
     if (index != 0) {
         temp.append(sOnes[index]);
	 temp.append(sPowers[powerIndex]);
     }
     temp.append(twoAtATime(number % 100));
     return temp.toString();
  }
  /**
   * Checks the text parses as a double, then runs the same grouping as convert(long) on the part
   * before the point and appends the paisa fraction.
   */
  public String convert (String stringNumber) {
        try {
           Double.parseDouble(stringNumber);
        } catch (Exception exp) {
           return "Invalid Number Format Exception";
        }
        // Paisa are filled with zeros to two digits, so "100.5" gives " One Hundred And 50 /100 "
        // and "100" gives " One Hundred And 00 / 100"; longer fractions are used as written.
        if (stringNumber.indexOf('.') < 0)
           stringNumber = stringNumber + ".";
        // The fraction is read as one long, so "100.05" gives paisa 5, written as "5 /100 ".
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
      // A zero fraction is written as the fixed text "00 / 100", which is spaced unlike the " /100
      // " after non-zero paisa.
      if(paisa > 0) {
        temp.append(paisa);
        temp.append(" /100 ");
      } else {
        temp.append("00 / 100");
      }
      return temp.toString();
  }

  /**
   * Handles input and the fraction like convert(String), but groups the integer part by thousands
   * and names each group with convert(long); "1234567" gives " One Million", " Two Hundred Thirty
   * Four Thousand", " Five Hundred Sixty Seven", then " And 00 / 100".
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
      // power goes 1,000,000,000, 1,000,000, 1,000 and then 1, which ends the loop; the first
      // group can reach 99 under the limit above.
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
      // powerIndex is now 0, the position of " Hundred" in sPowers, and number is below 1,000.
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
