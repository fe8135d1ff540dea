/*
 * Maps an integer report code to a message string, in two variants that differ only in what an
 * unrecognized code yields. Both methods switch over the same set of codes: 0 to 3, 8 to 11, 17,
 * 21, 22 and 100 to 123. Each case returns the result of StringDecoder.decode on a pair of byte
 * arrays built inline. The class holds no state and caches nothing, so every lookup decodes its
 * text afresh. getMessageOrNull lets a caller detect known codes with a null check, while
 * getMessage has no null branch of its own and instead splices the code into decoded text.
 */
package app.ad.report;

import codec.StringDecoder;

/**
 * Holds only static members, so callers use the class directly, and being final it cannot be
 * subclassed.
 */
public final class MessageTable {
  
  // Message for a known report code, or null for any other code.
  public static String getMessageOrNull(final @ReportCode int code) {
    // The known code set is sparse, with gaps such as 4 to 7, 12 to 16, 18 to 20 and 23 to 99,
    // plus all negative values, and every such code falls through to the default branch.
    switch (code) {
      case 0: {
        // Each branch builds fresh arrays and decodes them on every call, and the message is
        // whatever decode produces for that pair. Changing a message therefore means changing its
        // byte pair here and the matching pair in getMessage.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 1: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 2: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 3: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 8: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 9: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 10: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 11: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 17: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 21: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 22: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      // Codes 100 to 123 form one contiguous run. Adding a code here also needs a case in
      // getMessage, or the two methods will disagree on whether that code is known.
      case 100: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 101: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 102: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 103: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 104: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 105: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 106: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 107: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 108: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 109: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 110: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 111: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 112: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 113: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 114: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 115: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 116: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 117: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 118: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 119: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 120: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 121: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 122: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 123: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      // Null is the only signal of an unknown code, so 4 and 99 both land here, and callers must
      // check for it before using the result.
      default:
        return null;
    }
  }
  
  // Message for a report code; unknown codes get a text built around the code itself.
  public static String getMessage(final @ReportCode int code) {
    // Keeps the same case list as getMessageOrNull, and each known code passes decode the same
    // inline array literals as its counterpart there.
    switch (code) {
      case 0: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 1: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 2: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 3: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 8: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 9: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 10: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 11: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 17: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 21: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 22: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 100: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 101: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 102: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 103: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 104: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 105: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 106: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 107: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 108: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 109: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 110: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 111: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 112: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 113: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 114: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 115: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 116: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 117: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 118: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 119: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 120: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 121: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 122: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      case 123: {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      default: {
        // An unknown code is placed between two decoded pieces by string concatenation, which
        // renders the int in decimal. For code 42 the result is the first piece, then "42", then
        // the second piece, and a negative code such as -1 keeps its minus sign.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{});
      }
    }
  }
}
