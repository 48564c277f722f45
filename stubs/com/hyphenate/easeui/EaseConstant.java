// Stand-in for the EaseUI chat kit's EaseConstant: the base of the app's chat/Constant, which
// defines every key it uses itself.
package com.hyphenate.easeui;

public class EaseConstant {
}
