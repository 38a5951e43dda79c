/*
 * Performs a back press for every emitted value, whatever the value.
 */
package app.currency

import com.lormelio.cars.ui.currency.CurrencyActivity4

class ToolbarBackHandler(private val activity: CurrencyActivity4) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.onBackPressed()
    }
}
