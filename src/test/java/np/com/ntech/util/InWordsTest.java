/*
 * Exercises InWords and InWords_ turning amounts into words. convert with a whole number groups
 * digits the Indian way, in Lakh and Karod, and returns a message string for bad input instead of
 * throwing. convert with a string adds the fraction as paisa over 100, and converttoword does the
 * same with Million grouping. Every result starts with a space. The last test expects InWords_ to
 * give exactly the same strings as InWords.
 */
package np.com.ntech.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InWordsTest {
    private InWords words = new InWords();

    @Test
    public void convertGroupsInLakhAndKarod() {
        // 1,234,567 splits as 12 lakh, 34 thousand and 567.
        assertEquals(" Twelve Lakh Thirty Four Thousand Five Hundred Sixty Seven", words.convert(1234567L));
        // 50,000,025 is 5 karod and 25, so the empty lakh and thousand groups leave no words.
        assertEquals(" Five Karod Twenty Five", words.convert(50000025L));
        assertEquals("Number too big", words.convert(100000000000L));
    }

    @Test
    public void convertWordsPaisa() {
        // A nonzero fraction ends in " /100 " with a trailing space, while a zero fraction ends in
        // " / 100" with none.
        assertEquals(" One Hundred And 50 /100 ", words.convert("100.50"));
        assertEquals(" Twenty Lakh Five Thousand And 00 / 100", words.convert("2005000.00"));
        assertEquals("Invalid Number Format Exception", words.convert("abc"));
        // Input with no decimal point is treated as a zero fraction.
        assertEquals(" One Hundred And 00 / 100", words.convert("100"));
        // A single fraction digit is read as tens, so .5 gives 50, not 05.
        assertEquals(" One Hundred And 50 /100 ", words.convert("100.5"));
    }

    @Test
    public void converttowordGroupsInMillions() {
        assertEquals(" One Million Two Hundred Thirty Four Thousand Five Hundred Sixty Seven And 89 /100 ",
                words.converttoword("1234567.89"));
        assertEquals(" Five Thousand And 00 / 100", words.converttoword("5000"));
        // A trailing dot with no digits after it gives the same words as no dot at all.
        assertEquals(" Five Thousand And 00 / 100", words.converttoword("5000."));
        assertEquals(" Five Thousand And 50 /100 ", words.converttoword("5000.5"));
    }

    @Test
    public void copyGivesTheSameWords() {
        InWords_ copy = new InWords_();
        assertEquals(words.convert(98765432101L), copy.convert(98765432101L));
        assertEquals(words.convert("2005000.00"), copy.convert("2005000.00"));
        assertEquals(words.converttoword("1234567.89"), copy.converttoword("1234567.89"));
        assertEquals(words.convert("100"), copy.convert("100"));
        assertEquals(words.convert("100.5"), copy.convert("100.5"));
        assertEquals(words.converttoword("5000"), copy.converttoword("5000"));
    }
}
