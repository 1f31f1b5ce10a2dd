// Stand-in for material-dialogs (com.afollestad.materialdialogs.DialogAction): which dialog button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
