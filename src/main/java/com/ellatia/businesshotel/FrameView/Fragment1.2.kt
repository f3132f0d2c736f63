package com.ellatia.businesshotel.FrameView

/**
 * File-private keys; only code in this file can reference them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
