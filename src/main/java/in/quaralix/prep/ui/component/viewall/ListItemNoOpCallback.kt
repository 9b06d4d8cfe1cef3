/*
 * A list item callback that ignores its AddZoneModel argument, which may be null.
 */
package `in`.quaralix.prep.ui.component.viewall

import `in`.quaralix.prep.data.dto.zone.AddZoneModel

val ListItemNoOpCallback: (AddZoneModel?) -> Unit = {}
