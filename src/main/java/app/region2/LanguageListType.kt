package app.region2

import com.google.gson.reflect.TypeToken
import com.lormelio.cars.dataprovider.LanguageModel

/**
 * The type of the languages asset: a list of languages.
 */
class LanguageListType : TypeToken<List<LanguageModel>>()
