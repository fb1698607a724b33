/*
 * Each public static method builds one fixed String from its own local table of char codes. Each
 * code goes through its own arithmetic step: an XOR with a constant, a subtraction from a
 * constant, or an integer division of a constant by the code. String.valueOf then joins the
 * results. The methods share no fields and never call each other, so any order of calls works.
 * Every call allocates fresh arrays and returns a new String, and output character i depends only
 * on codes[i] and the constant beside it.
 */
package com.facebook.interl;

/** Rebuilds encoded string constants at runtime from per-character arithmetic. */
public class StringCatalog {

  /**
   * Has no parameters and returns a 21-character String, computed again on every call.
   */
  public static String decodeText1() {
    // Holds 21 entries, one per output character. Removing or inserting an entry shifts the
    // pairing of every later entry with its expression. A shorter table makes the indexing below
    // throw ArrayIndexOutOfBoundsException.
    char[] codes = {
      (char) 210, (char) 169, (char) 128, (char) 139, (char) 221, (char) 211, (char) 227, (char) 128,
      (char) 154, (char) 200, (char) 174, (char) 250, (char) 187, (char) 231, (char) 218, (char) 183,
      (char) 245, (char) 129, (char) 192, (char) 168, (char) 127
    };
    // Each char operand is promoted to int before XOR, negation or division, and the (char) cast
    // keeps the low 16 bits of the int result. Every entry here is at least 127, so no divisor is
    // zero.
    return String.valueOf(
      new char[] {
        (char) (codes[0] ^ 0xb3),
        (char) (codes[1] ^ 0xcd),
        (char) (13952 / codes[2]),
        (char) (15429 / codes[3]),
        (char) (codes[4] ^ 0xbf),
        (char) (-codes[5] + 243),
        (char) (-codes[6] + 325),
        (char) (12416 / codes[7]),
        (char) (16940 / codes[8]),
        (char) (codes[9] ^ 0xa6),
        (char) (17574 / codes[10]),
        (char) (28500 / codes[11]),
        (char) (5984 / codes[12]),
        (char) (23562 / codes[13]),
        (char) (-codes[14] + 315),
        (char) (-codes[15] + 288),
        (char) (-codes[16] + 353),
        (char) (codes[17] ^ 0xe4),
        (char) (codes[18] ^ 0xa4),
        (char) (-codes[19] + 226),
        (char) (4064 / codes[20])
      });
  }

  /**
   * Returns a six-character String built by the same per-entry arithmetic.
   */
  public static String nativeLoadFailedLogSeparator() {
    // A table entry and the expression at the same index form a pair, so editing one without the
    // other changes that character.
    char[] codes = {(char) 255, (char) 241, (char) 165, (char) 247, (char) 248, (char) 186};
    // Integer division truncates, so an entry used as a divisor gives the intended code only when
    // the constant is a multiple of it; otherwise the quotient is rounded down.
    return String.valueOf(
      new char[] {
        (char) (-codes[0] + 287),
        (char) (25305 / codes[1]),
        (char) (codes[2] ^ 0xc1),
        (char) (codes[3] ^ 0xd7),
        (char) (15128 / codes[4]),
        (char) (5952 / codes[5])
      });
  }

  /**
   * Returns a 25-character String; this is the longest table after the 26-entry and 27-entry
   * methods further down.
   */
  public static String decodeText3() {
    // 25 entries, indexed 0 to 24 below; the table and the expression list must keep the same
    // length.
    char[] codes = {
      (char) 155, (char) 172, (char) 233, (char) 164, (char) 138, (char) 161, (char) 221, (char) 237,
      (char) 199, (char) 233, (char) 234, (char) 207, (char) 214, (char) 160, (char) 144, (char) 157,
      (char) 188, (char) 230, (char) 188, (char) 137, (char) 217, (char) 169, (char) 204, (char) 188,
      (char) 182
    };
    // The three forms appear in no fixed order, so the operation for a given index can only be
    // read from its own expression line.
    return String.valueOf(
      new char[] {
        (char) (15035 / codes[0]),
        (char) (codes[1] ^ 0xc8),
        (char) (codes[2] ^ 0x84),
        (char) (18204 / codes[3]),
        (char) (-codes[4] + 236),
        (char) (5152 / codes[5]),
        (char) (24531 / codes[6]),
        (char) (codes[7] ^ 0x99),
        (char) (codes[8] ^ 0xaf),
        (char) (-codes[9] + 334),
        (char) (codes[10] ^ 0x98),
        (char) (-codes[11] + 239),
        (char) (20972 / codes[12]),
        (char) (15520 / codes[13]),
        (char) (-codes[14] + 254),
        (char) (17270 / codes[15]),
        (char) (18988 / codes[16]),
        (char) (codes[17] ^ 0x94),
        (char) (6016 / codes[18]),
        (char) (codes[19] ^ 0xec),
        (char) (-codes[20] + 331),
        (char) (19266 / codes[21]),
        (char) (-codes[22] + 315),
        (char) (-codes[23] + 302),
        (char) (5824 / codes[24])
      });
  }

  /**
   * Returns a 12-character String; it has no inputs and keeps no state between calls.
   */
  public static String internalErrorMessage() {
    // Twelve entries, consumed strictly by position.
    char[] codes = {
      (char) 174, (char) 169, (char) 150, (char) 149, (char) 215, (char) 208, (char) 158, (char) 231,
      (char) 212, (char) 196, (char) 214, (char) 184
    };
    // In a subtraction such as -codes[0] + 271, the result is an int. If the constant were smaller
    // than the entry, the (char) cast would wrap the negative value to a code point near 65535
    // rather than fail.
    return String.valueOf(
      new char[] {
        (char) (-codes[0] + 271),
        (char) (codes[1] ^ 0xcd),
        (char) (codes[2] ^ 0xfb),
        (char) (codes[3] ^ 0xfa),
        (char) (-codes[4] + 313),
        (char) (-codes[5] + 240),
        (char) (-codes[6] + 256),
        (char) (22407 / codes[7]),
        (char) (codes[8] ^ 0xba),
        (char) (codes[9] ^ 0xaa),
        (char) (-codes[10] + 315),
        (char) (-codes[11] + 298)
      });
  }

  /**
   * Returns a 12-character String built from its own private table.
   */
  public static String invalidRequestMessage() {
    // Each entry is read once, by the expression at the matching index.
    char[] codes = {
      (char) 211, (char) 138, (char) 184, (char) 186, (char) 251, (char) 184, (char) 227, (char) 245,
      (char) 243, (char) 175, (char) 239, (char) 248
    };
    // XOR with the same constant is its own inverse. To change a character encoded by XOR, store
    // the new target code XORed with that constant.
    return String.valueOf(
      new char[] {
        (char) (codes[0] ^ 0xb2),
        (char) (codes[1] ^ 0xee),
        (char) (-codes[2] + 293),
        (char) (-codes[3] + 297),
        (char) (24598 / codes[4]),
        (char) (codes[5] ^ 0x98),
        (char) (-codes[6] + 325),
        (char) (codes[7] ^ 0x94),
        (char) (26730 / codes[8]),
        (char) (codes[9] ^ 0xc1),
        (char) (codes[10] ^ 0x8a),
        (char) (codes[11] ^ 0x8a)
      });
  }

  /**
   * Returns a 12-character String; repeated calls produce equal but separately allocated Strings.
   */
  public static String networkErrorMessage() {
    // Twelve entries, matched one-to-one with the expressions below.
    char[] codes = {
      (char) 190, (char) 186, (char) 174, (char) 212, (char) 252, (char) 177, (char) 138, (char) 160,
      (char) 129, (char) 213, (char) 210, (char) 128
    };
    // Mixes only XOR and subtraction; no division appears, so no entry here acts as a divisor.
    return String.valueOf(
      new char[] {
        (char) (-codes[0] + 287),
        (char) (codes[1] ^ 0xde),
        (char) (-codes[2] + 283),
        (char) (codes[3] ^ 0xbb),
        (char) (codes[4] ^ 0x9e),
        (char) (-codes[5] + 209),
        (char) (-codes[6] + 236),
        (char) (-codes[7] + 257),
        (char) (codes[8] ^ 0xef),
        (char) (codes[9] ^ 0xbb),
        (char) (-codes[10] + 311),
        (char) (-codes[11] + 242)
      });
  }

  /**
   * Returns a 12-character String.
   */
  public static String noFillMessage() {
    // Twelve entries; index 7 is used with the constant written first.
    char[] codes = {
      (char) 178, (char) 173, (char) 189, (char) 228, (char) 167, (char) 213, (char) 174, (char) 207,
      (char) 224, (char) 201, (char) 251, (char) 246
    };
    // 0xae ^ codes[7] gives the same value as codes[7] ^ 0xae, because XOR is commutative. For
    // subtraction, the new entry for a target code is the constant minus that target.
    return String.valueOf(
      new char[] {
        (char) (-codes[0] + 275),
        (char) (-codes[1] + 273),
        (char) (codes[2] ^ 0xd0),
        (char) (codes[3] ^ 0x8b),
        (char) (16366 / codes[4]),
        (char) (-codes[5] + 245),
        (char) (-codes[6] + 272),
        (char) (0xae ^ codes[7]),
        (char) (-codes[8] + 334),
        (char) (22110 / codes[9]),
        (char) (25351 / codes[10]),
        (char) (-codes[11] + 360)
      });
  }

  /**
   * Returns a 24-character String and allocates two 24-element char arrays on each call.
   */
  public static String nativeLoadFailedLogPrefix() {
    // 24 entries, indexed 0 to 23; the order fixes which character each one yields.
    char[] codes = {
      (char) 216, (char) 154, (char) 229, (char) 179, (char) 162, (char) 136, (char) 144, (char) 243,
      (char) 172, (char) 142, (char) 227, (char) 210, (char) 162, (char) 241, (char) 238, (char) 204,
      (char) 227, (char) 136, (char) 172, (char) 252, (char) 203, (char) 136, (char) 158, (char) 175
    };
    // For a division entry, the table value must divide the constant evenly for the quotient to
    // equal the wanted code, since Java integer division drops any remainder.
    return String.valueOf(
      new char[] {
        (char) (-codes[0] + 313),
        (char) (15400 / codes[1]),
        (char) (24961 / codes[2]),
        (char) (19869 / codes[3]),
        (char) (codes[4] ^ 0xc0),
        (char) (4352 / codes[5]),
        (char) (-codes[6] + 242),
        (char) (23571 / codes[7]),
        (char) (18920 / codes[8]),
        (char) (15620 / codes[9]),
        (char) (codes[10] ^ 0x86),
        (char) (23940 / codes[11]),
        (char) (-codes[12] + 194),
        (char) (26028 / codes[13]),
        (char) (-codes[14] + 349),
        (char) (codes[15] ^ 0xad),
        (char) (22700 / codes[16]),
        (char) (codes[17] ^ 0xa8),
        (char) (codes[18] ^ 0xcf),
        (char) (27216 / codes[19]),
        (char) (codes[20] ^ 0xa2),
        (char) (-codes[21] + 235),
        (char) (codes[22] ^ 0xf5),
        (char) (codes[23] ^ 0x8f)
      });
  }

  /**
   * 26 entries map in order to 26 chars.
   */
  public static String nativeClickLogText() {
    // 26 entries; the smallest is 127, so every division below has a nonzero divisor.
    char[] codes = {
      (char) 160, (char) 213, (char) 189, (char) 233, (char) 215, (char) 135, (char) 134, (char) 127,
      (char) 254, (char) 210, (char) 231, (char) 225, (char) 167, (char) 131, (char) 134, (char) 179,
      (char) 165, (char) 217, (char) 181, (char) 213, (char) 187, (char) 214, (char) 254, (char) 152,
      (char) 193, (char) 155
    };
    // Output order follows index order exactly. Swapping two expression lines swaps the two
    // resulting characters even when the table stays the same.
    return String.valueOf(
      new char[] {
        (char) (codes[0] ^ 0xc1),
        (char) (21300 / codes[1]),
        (char) (-codes[2] + 298),
        (char) (-codes[3] + 344),
        (char) (21070 / codes[4]),
        (char) (-codes[5] + 167),
        (char) (codes[6] ^ 0xe4),
        (char) (12319 / codes[7]),
        (char) (codes[8] ^ 0x90),
        (char) (codes[9] ^ 0xbc),
        (char) (23331 / codes[10]),
        (char) (-codes[11] + 339),
        (char) (5344 / codes[12]),
        (char) (-codes[13] + 239),
        (char) (codes[14] ^ 0xe9),
        (char) (17363 / codes[15]),
        (char) (codes[16] ^ 0xc1),
        (char) (6944 / codes[17]),
        (char) (20815 / codes[18]),
        (char) (codes[19] ^ 0xa0),
        (char) (18513 / codes[20]),
        (char) (21186 / codes[21]),
        (char) (-codes[22] + 355),
        (char) (17480 / codes[23]),
        (char) (22195 / codes[24]),
        (char) (codes[25] ^ 0xbb)
      });
  }

  /**
   * Returns a 14-character String, recomputed on every call with no caching.
   */
  public static String interstitialLoadedMessage() {
    // Fourteen entries, each paired with the expression at the same position.
    char[] codes = {
      (char) 185, (char) 214, (char) 168, (char) 162, (char) 210, (char) 145, (char) 158, (char) 201,
      (char) 176, (char) 142, (char) 219, (char) 149, (char) 220, (char) 203
    };
    // Divisions here use divisors between 142 and 201, and the truncated quotient is what ends up
    // in the String.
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
   * Returns a 14-character String from its own table.
   */
  public static String interstitialLeftApplicationMessage() {
    // Fourteen entries; none is shared with any other method.
    char[] codes = {
      (char) 169, (char) 242, (char) 157, (char) 137, (char) 219, (char) 140, (char) 144, (char) 236,
      (char) 183, (char) 204, (char) 195, (char) 174, (char) 251, (char) 228
    };
    // Changing a constant or an operator in one expression changes only that one character of the
    // result.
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
   * Returns a five-character String, the shortest in the class.
   */
  public static String interstitialPlacementLabel() {
    // Five entries for five characters.
    char[] codes = {(char) 236, (char) 171, (char) 215, (char) 190, (char) 255};
    // Uses only subtraction and XOR, so the output depends on no integer truncation.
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
   * Returns a 27-character String, the longest table in the class.
   */
  public static String interstitialLoadFailedPrefix() {
    // 27 entries, indexed 0 to 26; adding a character means adding both an entry and a matching
    // expression.
    char[] codes = {
      (char) 208, (char) 159, (char) 146, (char) 132, (char) 153, (char) 145, (char) 183, (char) 129,
      (char) 194, (char) 147, (char) 251, (char) 137, (char) 137, (char) 249, (char) 248, (char) 184,
      (char) 132, (char) 248, (char) 196, (char) 221, (char) 152, (char) 210, (char) 183, (char) 204,
      (char) 189, (char) 136, (char) 173
    };
    // The expressions are evaluated left to right into a new array, then String.valueOf copies
    // that array into the returned String.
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
   * Returns a 14-character String.
   */
  public static String interstitialClosedMessage() {
    // Fourteen entries matched by position to the expressions below.
    char[] codes = {
      (char) 144, (char) 222, (char) 152, (char) 218, (char) 228, (char) 166, (char) 204, (char) 163,
      (char) 219, (char) 197, (char) 238, (char) 170, (char) 233, (char) 196
    };
    // Most characters come from division; their values hold only while each constant stays a
    // multiple of its entry.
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

  /**
   * Returns a 13-character String built the same way.
   */
  public static String unknownErrorPrefix() {
    // Thirteen entries, indexed 0 to 12.
    char[] codes = {
      (char) 205, (char) 208, (char) 157, (char) 179, (char) 247, (char) 193, (char) 192, (char) 224,
      (char) 245, (char) 181, (char) 179, (char) 215, (char) 189
    };
    // Index 3 writes the XOR constant first, which gives the same value as codes[3] ^ 0xd0; the
    // other forms follow the usual pattern.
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
