/*
 * Collects the app's icon vectors into one read-only data class whose every slot defaults to a
 * stock Material Icons vector, so callers can swap single icons through named constructor
 * arguments or copy() and keep the rest. Several slots share the same default under different
 * names: remove and minus, add and plus, delete and trash, expand and expandMore, collapse and
 * expandLess, arrowDown and chevronDown, arrowRight and chevronRight. Horizontal arrows, back,
 * forward and undo come from the AutoMirrored set, which flips them in right-to-left layouts,
 * while up and down arrows use the plain Filled set.
 */
package app.theme

import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.outlined.Person
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Because every parameter has a default, Icons() with no arguments builds the full stock set.
 * Aliased slots are independent values: Icons(add = custom) changes add only, and plus still holds
 * Filled.Add, so a replacement meant for both names must be passed to both. Equality and copy()
 * follow all the slots, so two instances differ if any single vector differs. Person and profile
 * are not aliases: person is the Outlined variant and profile the Filled one, and error draws the
 * Report vector rather than an icon named error.
 */
data class Icons(
    val remove: ImageVector = MaterialIcons.Filled.Remove,
    val add: ImageVector = MaterialIcons.Filled.Add,
    val close: ImageVector = MaterialIcons.Filled.Close,
    val person: ImageVector = MaterialIcons.Outlined.Person,
    val menu: ImageVector = MaterialIcons.Filled.Menu,
    val arrowDown: ImageVector = MaterialIcons.Filled.KeyboardArrowDown,
    val arrowLeft: ImageVector = MaterialIcons.AutoMirrored.Filled.KeyboardArrowLeft,
    val myLocation: ImageVector = MaterialIcons.Filled.MyLocation,
    val map: ImageVector = MaterialIcons.Filled.Map,
    val cart: ImageVector = MaterialIcons.Filled.ShoppingCart,
    val delete: ImageVector = MaterialIcons.Filled.Delete,
    val arrowUp: ImageVector = MaterialIcons.Filled.KeyboardArrowUp,
    val arrowRight: ImageVector = MaterialIcons.AutoMirrored.Filled.KeyboardArrowRight,
    val email: ImageVector = MaterialIcons.Filled.Email,
    val undo: ImageVector = MaterialIcons.AutoMirrored.Filled.Undo,
    val error: ImageVector = MaterialIcons.Filled.Report,
    val fingerprint: ImageVector = MaterialIcons.Filled.Fingerprint,
    val copy: ImageVector = MaterialIcons.Filled.ContentCopy,
    val share: ImageVector = MaterialIcons.Filled.Share,
    val visibility: ImageVector = MaterialIcons.Filled.Visibility,
    val visibilityOff: ImageVector = MaterialIcons.Filled.VisibilityOff,
    val back: ImageVector = MaterialIcons.AutoMirrored.Filled.ArrowBack,
    val forward: ImageVector = MaterialIcons.AutoMirrored.Filled.ArrowForward,
    val chevronDown: ImageVector = MaterialIcons.Filled.KeyboardArrowDown,
    val chevronRight: ImageVector = MaterialIcons.AutoMirrored.Filled.KeyboardArrowRight,
    val clear: ImageVector = MaterialIcons.Filled.Clear,
    val minus: ImageVector = MaterialIcons.Filled.Remove,
    val plus: ImageVector = MaterialIcons.Filled.Add,
    val trash: ImageVector = MaterialIcons.Filled.Delete,
    val profile: ImageVector = MaterialIcons.Filled.Person,
    val expand: ImageVector = MaterialIcons.Filled.ExpandMore,
    val collapse: ImageVector = MaterialIcons.Filled.ExpandLess,
    val expandMore: ImageVector = MaterialIcons.Filled.ExpandMore,
    val expandLess: ImageVector = MaterialIcons.Filled.ExpandLess,
    val dropdown: ImageVector = MaterialIcons.Filled.ArrowDropDown,
    val clock: ImageVector = MaterialIcons.Filled.Schedule,
    val edit: ImageVector = MaterialIcons.Filled.Edit,
    val info: ImageVector = MaterialIcons.Filled.Info
)
