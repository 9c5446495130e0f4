package com.rensaren;

/**
 * Feed_Adapter holds one of these in a field it never uses.
 */
public class DrawableManager_dialog {
}
