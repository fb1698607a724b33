package com.facebook.interl;

/** Rebuilds encoded string constants at runtime from per-character arithmetic. */
public class StringCatalogExtra {

  /**
   * 14 entries map in order to 14 chars. Each division truncates, so a dividend must stay an exact
   * multiple of its entry.
   */
  public static String decodeText10() {
    char[] codes = {
      (char) 185, (char) 214, (char) 168, (char) 162, (char) 210, (char) 145, (char) 158, (char) 201,
      (char) 176, (char) 142, (char) 219, (char) 149, (char) 220, (char) 203
    };
    return String.valueOf(
      new char[] {
        (char) (18870 / codes[0]),
        (char) (codes[1] ^ 0xa3),
        (char) (codes[2] ^ 0xc6),
        (char) (16038 / codes[3]),
        (char) (codes[4] ^ 0xa6),
        (char) (15225 / codes[5]),
        (char) (-codes[6] + 269),
        (char) (22110 / codes[7]),
        (char) (-codes[8] + 271),
        (char) (-codes[9] + 243),
        (char) (codes[10] ^ 0xb5),
        (char) (-codes[11] + 265),
        (char) (codes[12] ^ 0xb9),
        (char) (23142 / codes[13])
      });
  }

  /**
   * 14 entries map in order to 14 chars. Entry i feeds only char i, so edits stay local to one
   * index.
   */
  public static String decodeText11() {
    char[] codes = {
      (char) 169, (char) 242, (char) 157, (char) 137, (char) 219, (char) 140, (char) 144, (char) 236,
      (char) 183, (char) 204, (char) 195, (char) 174, (char) 251, (char) 228
    };
    return String.valueOf(
      new char[] {
        (char) (codes[0] ^ 0xcf),
        (char) (codes[1] ^ 0x87),
        (char) (17270 / codes[2]),
        (char) (-codes[3] + 236),
        (char) (codes[4] ^ 0xaf),
        (char) (-codes[5] + 245),
        (char) (codes[6] ^ 0xff),
        (char) (25960 / codes[7]),
        (char) (codes[8] ^ 0xe8),
        (char) (-codes[9] + 305),
        (char) (21450 / codes[10]),
        (char) (codes[11] ^ 0xda),
        (char) (-codes[12] + 352),
        (char) (codes[13] ^ 0x96)
      });
  }

  /**
   * Five entries give five chars. Only XOR and subtraction appear, so there is no divisor to keep
   * exact.
   */
  public static String decodeText12() {
    char[] codes = {(char) 236, (char) 171, (char) 215, (char) 190, (char) 255};
    return String.valueOf(
      new char[] {
        (char) (-codes[0] + 351),
        (char) (codes[1] ^ 0xdf),
        (char) (codes[2] ^ 0xb6),
        (char) (-codes[3] + 304),
        (char) (-codes[4] + 371)
      });
  }

  /**
   * 27 entries map in order to 27 chars, the longest array here. Each division needs an exact
   * multiple to keep its char.
   */
  public static String decodeText13() {
    char[] codes = {
      (char) 208, (char) 159, (char) 146, (char) 132, (char) 153, (char) 145, (char) 183, (char) 129,
      (char) 194, (char) 147, (char) 251, (char) 137, (char) 137, (char) 249, (char) 248, (char) 184,
      (char) 132, (char) 248, (char) 196, (char) 221, (char) 152, (char) 210, (char) 183, (char) 204,
      (char) 189, (char) 136, (char) 173
    };
    return String.valueOf(
      new char[] {
        (char) (-codes[0] + 319),
        (char) (codes[1] ^ 0xeb),
        (char) (15184 / codes[2]),
        (char) (codes[3] ^ 0xe1),
        (char) (codes[4] ^ 0xeb),
        (char) (4640 / codes[5]),
        (char) (17751 / codes[6]),
        (char) (-codes[7] + 241),
        (char) (21728 / codes[8]),
        (char) (codes[9] ^ 0xe0),
        (char) (codes[10] ^ 0xdb),
        (char) (13837 / codes[11]),
        (char) (15070 / codes[12]),
        (char) (codes[13] ^ 0x8d),
        (char) (25048 / codes[14]),
        (char) (20976 / codes[15]),
        (char) (9636 / codes[16]),
        (char) (-codes[17] + 358),
        (char) (-codes[18] + 312),
        (char) (22321 / codes[19]),
        (char) (codes[20] ^ 0xea),
        (char) (codes[21] ^ 0xa4),
        (char) (17751 / codes[22]),
        (char) (22032 / codes[23]),
        (char) (6048 / codes[24]),
        (char) (8296 / codes[25]),
        (char) (-codes[26] + 205)
      });
  }

  /**
   * 14 entries map in order to 14 chars. Only XOR and division appear, with no subtraction step.
   * Every divisor is nonzero.
   */
  public static String decodeText14() {
    char[] codes = {
      (char) 144, (char) 222, (char) 152, (char) 218, (char) 228, (char) 166, (char) 204, (char) 163,
      (char) 219, (char) 197, (char) 238, (char) 170, (char) 233, (char) 196
    };
    return String.valueOf(
      new char[] {
        (char) (14688 / codes[0]),
        (char) (codes[1] ^ 0xab),
        (char) (16720 / codes[2]),
        (char) (codes[3] ^ 0xb9),
        (char) (26448 / codes[4]),
        (char) (17430 / codes[5]),
        (char) (codes[6] ^ 0xa3),
        (char) (17930 / codes[7]),
        (char) (codes[8] ^ 0x84),
        (char) (codes[9] ^ 0xb5),
        (char) (codes[10] ^ 0x86),
        (char) (18870 / codes[11]),
        (char) (27028 / codes[12]),
        (char) (21756 / codes[13])
      });
  }
}
