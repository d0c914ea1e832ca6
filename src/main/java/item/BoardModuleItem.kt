package item

import adapter.BoardModuleListener
import board.BoardItem

/** The product board: its pictures, and who is told of a tap on one. */
class BoardModuleItem(val images: List<BoardItem>, val listener: BoardModuleListener)
