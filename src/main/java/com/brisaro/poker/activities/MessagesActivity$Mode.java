package com.brisaro.poker.activities;

/**
 * Selects which load task showMode submits: the inbox or a single thread.
 */
enum MessagesActivity$Mode
{
	INBOX,
	THREAD
}
