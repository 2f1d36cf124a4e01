/*
 * Builds a scrolling Compose screen that lays out design-system components inside AppThemeWrapper,
 * with two buttons that open other sample activities. Most components get fixed values and empty
 * callbacks, so they show static states side by side. Only the two search fields, the navigation
 * bar and the switch keep remembered state that changes when the user interacts with them.
 */
package com.syvanix.design.samples

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import design.components.CheckBox
import design.components.Counter
import design.components.NavigationBar
import design.components.NavigationBarItem
import design.components.PrimaryButton
import design.components.RadioButton
import design.components.Switch as ThemeSwitch
import icons.BiometricData
import textfield.SearchField
import textfield.TextField
import app.theme.AppTheme
import app.theme.RewardsCard as AppThemeWrapper

/**
 * A catalogue screen: it has no fields, and its whole UI is built inside onCreate.
 */
class DesignSampleActivity : ComponentActivity() {

    /**
     * super.onCreate runs first, as ComponentActivity requires. After that, one setContent call
     * sets the entire Compose tree as the activity's content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

            // Everything below is composed inside AppThemeWrapper, so AppTheme.colors.background
            // on the Surface is read from within that wrapper.
            AppThemeWrapper {

                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = AppTheme.colors.background
                ) {

                    // The modifier order matters here. verticalScroll comes before padding, so the
                    // 16dp padding belongs to the scrolled content and moves with it rather than
                    // staying fixed at the viewport edges. spacedBy(16dp) puts 16dp only between
                    // neighbouring children, not before the first child or after the last.
                    // Scrolling is needed because this column holds far more than one screen of
                    // components.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(state = rememberScrollState())
                            .padding(all = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {

                        // this@DesignSampleActivity is qualified because inside these composable
                        // lambdas a bare this would refer to the Column scope, not the activity.
                        // The Intent names the target activity class directly.
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Typography",
                            onClick = {
                                startActivity(
                                    Intent(
                                        this@DesignSampleActivity,
                                        TypographyActivity::class.java
                                    )
                                )
                            }
                        )

                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Button",
                            onClick = {
                                startActivity(
                                    Intent(
                                        this@DesignSampleActivity,
                                        ButtonActivity::class.java
                                    )
                                )
                            }
                        )

                        // These four Counters cover every combination of isCounterEnabled and
                        // isReduceIconVisible, with count fixed at 5. Their increment and reduce
                        // callbacks are empty, so tapping never changes the number shown.
                        Counter(
                            count = 5,
                            isCounterEnabled = true,
                            onIncrementClick = {},
                            onReduceClick = {},
                            isReduceIconVisible = false,
                        )

                        Counter(
                            count = 5,
                            isCounterEnabled = false,
                            onIncrementClick = {},
                            onReduceClick = {},
                            isReduceIconVisible = true,
                        )

                        Counter(
                            count = 5,
                            isCounterEnabled = true,
                            onIncrementClick = {},
                            onReduceClick = {},
                            isReduceIconVisible = true,
                        )

                        Counter(
                            count = 5,
                            isCounterEnabled = false,
                            onIncrementClick = {},
                            onReduceClick = {},
                            isReduceIconVisible = false,
                        )

                        // The four radio buttons pair selected and unselected with the default
                        // enabled state and with isEnabled = false. No text is given, and no click
                        // handler is passed in this code.
                        RadioButton(
                            isSelected = false,
                            text = null,
                        )

                        RadioButton(
                            isSelected = true,
                            text = null,
                        )

                        RadioButton(
                            isSelected = false,
                            text = null,
                            isEnabled = false,
                        )

                        RadioButton(
                            isSelected = true,
                            text = null,
                            isEnabled = false,
                        )

                        // The checkboxes mirror the radio-button grid: checked or unchecked, each
                        // shown with the default enabled state and then disabled, all without
                        // text.
                        CheckBox(
                            isChecked = false,
                            text = null,
                        )

                        CheckBox(
                            isChecked = true,
                            text = null,
                        )

                        CheckBox(
                            isChecked = false,
                            text = null,
                            isEnabled = false,
                        )

                        CheckBox(
                            isChecked = true,
                            text = null,
                            isEnabled = false,
                        )

                        // These text fields take a plain String and an empty onValueChange, so
                        // typing does not change what they display. The variants cover an empty
                        // field with a hint, a filled field, a filled field with a clear icon, and
                        // the same cases with isError = false.
                        TextField(
                            text = "",
                            onValueChange = {

                            },
                            label = "Full Name",
                            hint = "Enter Name",
                        )

                        TextField(
                            text = "John Doe",
                            onValueChange = {

                            },
                            label = "Full Name",
                        )

                        TextField(
                            text = "John Doe",
                            onValueChange = {

                            },
                            label = "Full Name",
                            showClearIcon = true
                        )

                        TextField(
                            text = "",
                            onValueChange = {

                            },
                            label = "Full Name",
                            isError = false
                        )

                        TextField(
                            text = "John Doe",
                            onValueChange = {

                            },
                            label = "Full Name",
                            isError = false,
                            showClearIcon = true
                        )

                        // The state is created with remember, so it survives recomposition but not
                        // the activity being recreated. It holds a TextFieldValue, which carries
                        // the selection as well as the text, starting empty.
                        var searchText by remember {
                            mutableStateOf(
                                value = TextFieldValue()
                            )
                        }

                        // Both search fields read and write the same searchText, so typing in one
                        // field also updates the other.
                        SearchField(
                            text = searchText,
                            onValueChange = {
                                searchText = it
                            },
                            label = "Type Something"
                        )

                        SearchField(
                            text = searchText,
                            onValueChange = {
                                searchText = it
                            },
                            label = "Type Something",
                            showClearIcon = true
                        )

                        // The index starts at 0, so "Home" is the selected item on first display.
                        var selectedIndex by remember {
                            mutableIntStateOf(0)
                        }

                        // Each pair's second value is passed to painterResource as id, so it must
                        // be a drawable resource ID. The first value is the label. The list is
                        // rebuilt on every recomposition.
                        val navigationBarItems = listOf(
                            Pair("Home", BiometricData.homeIcon),
                            Pair("Menu", BiometricData.menuIcon),
                            Pair("Featured", BiometricData.featuredIcon),
                            Pair("Orders", BiometricData.ordersIcon),
                            Pair("Rewards", BiometricData.rewardsIcon)
                        )

                        NavigationBar {

                            // The list position is the item's identity. For example, tapping
                            // "Orders" sets selectedIndex to 3. On the next recomposition,
                            // isSelected is true only for index 3 and false for the other four
                            // items.
                            navigationBarItems.forEachIndexed { index, item ->

                                NavigationBarItem(
                                    painter = painterResource(id = item.second),
                                    text = item.first,
                                    isSelected = selectedIndex == index,
                                    onClick = {
                                        selectedIndex = index
                                    }
                                )
                            }
                        }

                        // In this code isDark is read only by ThemeSwitch. Flipping it redraws the
                        // switch but passes nothing to AppThemeWrapper.
                        var isDark by remember {
                            mutableStateOf(value = false)
                        }

                        // The callback ignores the value it receives and simply negates isDark.
                        // Each callback therefore toggles the state, whatever the switch reports.
                        ThemeSwitch(
                            isDarkMode = isDark,
                            onValueChange = {
                                isDark = !isDark
                            }
                        )
                    }
                }
            }
        }
    }
}
