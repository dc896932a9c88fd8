package com.wellera.business.Due.DueList

/**
 * The host of DueListAdapter (DueListActivity).
 */
interface DueListener
