/*
 * Sends typed search text to the currency view model's search.
 */
package app.currency

import com.lormelio.cars.ui.currency.CurrencyActivity4

class SearchTextWatcher(activity: CurrencyActivity4) : app.region.SearchTextWatcher(activity.viewModel::search)
