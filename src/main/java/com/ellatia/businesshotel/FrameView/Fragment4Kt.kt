package com.ellatia.businesshotel.FrameView

/**
 * Fragment argument key names, file-private, so the same names in other files do not clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
