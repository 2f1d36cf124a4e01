package design.components

/**
 * One entry of a dropdown: the label shown, the value it stands for and whether it is chosen.
 */
data class DropdownMenuItemState(
    val label: String = "",
    val value: String = "",
    val isSelected: Boolean = false,
    val description: String = "",
    val mask: String? = null,
)
