// Stand-in for the app's string cipher: hidden strings stay hidden, so both calls return their
// argument unchanged.
package unnamed;

public class StringCipher {

    public static String decrypt(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
