package com.facebook.interl;

/** Rebuilds an encoded string constant at runtime from per-character arithmetic. */
public class StringCatalogSmall {

  /**
   * 13 entries map in order to 13 chars. Nothing is cached, and each call recomputes the value.
   */
  public static String decodeTextSmall() {
    char[] codes = {
      (char) 205, (char) 208, (char) 157, (char) 179, (char) 247, (char) 193, (char) 192, (char) 224,
      (char) 245, (char) 181, (char) 179, (char) 215, (char) 189
    };
    // Writing the key before the code gives the same result, since XOR is commutative.
    return String.valueOf(
      new char[] {
        (char) (-codes[0] + 307),
        (char) (codes[1] ^ 0xa5),
        (char) (17270 / codes[2]),
        (char) (0xd0 ^ codes[3]),
        (char) (codes[4] ^ 0x83),
        (char) (20265 / codes[5]),
        (char) (21312 / codes[6]),
        (char) (codes[7] ^ 0x8e),
        (char) (23275 / codes[8]),
        (char) (-codes[9] + 285),
        (char) (codes[10] ^ 0xdc),
        (char) (-codes[11] + 324),
        (char) (-codes[12] + 290)
      });
  }
}
