/*
 * Refills the fragment's firstList and secondList with the item at index 2 of each entry in
 * freeTests and testsdailyfree. It then calls fetchData(true), or fetchData(false) if anything
 * throws.
 */
package app.fragment.hilt

import `in`.quaralix.prep.data.dto.home.HomeModel

class LoadDataCoroutine(
        private val homeModel: HomeModel,
        private val fragment: HomeFragment
) {

        suspend fun run() {
                try {
                        // clear and refill firstList
                        homeModel.freeTests?.let { freeTests ->
                                fragment.firstList.clear()
                                for (entry in freeTests) {
                                        // Each entry needs a String at index 2; a shorter entry or
                                        // a non-String item throws, which leaves the list partly
                                        // refilled and reports false.
                                        val subtitleURL = entry[2] as String
                                        fragment.firstList += subtitleURL
                                }
                        }

                        // clear and refill secondList
                        homeModel.testsdailyfree?.let { testsDailyFree ->
                                fragment.secondList.clear()
                                for (entry in testsDailyFree) {
                                        val subtitleURL = entry[2] as String
                                        fragment.secondList += subtitleURL
                                }
                        }

                        fragment.fetchData(true)

                } catch (e: Exception) {
                        e.printStackTrace()
                        fragment.fetchData(false)
                }
        }
}
