package util

import app.dynamite.ipc.DynamiteUtil

/** The game's compact number format (DynamiteUtil.formatCount) as a Long extension. */
fun Long.formatCount(): String = DynamiteUtil.formatCount(this)
