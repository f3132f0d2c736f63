package com.ellatia.businesshotel.FrameView

/**
 * Argument key names, private to this file, so other fragment files may reuse the same names.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
