package com.brisaro.poker.activities;

/**
 * Constant order is the ViewAnimator child order in the login layout; reordering or inserting here
 * changes which screen is shown.
 */
enum LoginActivity$DisplayedChild
{
	EMPTY,
	MENU,
	ABZORBA_LOGIN,
	ABZORBA_SIGN_UP,
	REMIND_PASSWORD
}
