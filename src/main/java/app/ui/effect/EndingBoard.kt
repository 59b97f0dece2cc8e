package app.ui.effect

import layout.GxRect

/**
 * Confetti over the ending screen. EndingScene sets [rect] to the screen, makes one small canvas per
 * entry of [colors] (a piece's colour, ARGB) and keeps the falling pictures in [canvasIds].
 */
class EndingBoard {
    val rect = GxRect()
    val canvasIds = ArrayList<Long>()
    // red, orange, yellow, green, sky blue, blue, purple, pink
    val colors: List<Int> = listOf(
        0xFFE53935.toInt(), 0xFFFB8C00.toInt(), 0xFFFDD835.toInt(), 0xFF43A047.toInt(),
        0xFF29B6F6.toInt(), 0xFF1E88E5.toInt(), 0xFF8E24AA.toInt(), 0xFFEC407A.toInt()
    )
}
