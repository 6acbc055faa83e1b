package com.torbenia.module.address

/** The picker's lists: the provinces, each province's cities, each city's districts. */
internal val optionsProvince = mutableListOf<SourceData>()
internal val optionsCity = mutableListOf<List<SourceData>>()
internal val optionsDistrict = mutableListOf<List<List<SourceData>>>()

/** Holds the province/city/district data loaded from the server for the picker. */
object ProvinceCityDistrictManager {

    fun setData(list: List<SourceData>) {
        optionsProvince.clear()
        optionsCity.clear()
        optionsDistrict.clear()
        list.forEach { p ->
            optionsProvince.add(p)
            val cities = p.children.orEmpty()
            optionsCity.add(cities)
            optionsDistrict.add(cities.map { it.children.orEmpty() })
        }
    }
}
