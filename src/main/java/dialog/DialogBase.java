/*
 * Declares DialogBase as an empty subclass of BaseHelper, with no added members.
 */
package dialog;

import base.BaseHelper;

public class DialogBase extends BaseHelper {}
