// Stand-in for a Kotlin extension Long.formatCount() (package util), handing on to
// app.dynamite.ipc.DynamiteUtil.formatCount (the same long -> compact String formatter).
package util

import app.dynamite.ipc.DynamiteUtil

fun Long.formatCount(): String = DynamiteUtil.formatCount(this)
