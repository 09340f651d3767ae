/*
 * Shows one onboarding page picked by an integer position. newInstance stores that position in the
 * arguments bundle. onCreateView inflates one shared layout for every page. onActivityCreated then
 * fills that layout's title, image and description for position 0, 1 or 2.
 */
package com.obdetia.android

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class OnBoardingFragment : Fragment() {

    companion object {

        const val ARG_POSITION = "position"

        /**
         * The position travels in the arguments bundle so that it survives the fragment being
         * recreated by the system, which calls the no-argument constructor.
         */
        fun newInstance(position: Int): OnBoardingFragment {
            val f = OnBoardingFragment()
            val b = Bundle()
            b.putInt(ARG_POSITION, position)
            f.arguments = b
            return f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }


    /**
     * Runs after onCreateView has returned the inflated layout, which is why view!! holds here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val b = arguments
        if (b != null) {
            // getInt returns 0 when the key is absent, so a bundle without a position shows the
            // first page.
            val position = b.getInt(ARG_POSITION)

            // Any position other than 0, 1 or 2 leaves the layout's own default title, image and
            // description unchanged.
            if (position == 0) {
                view!!.findViewById<TextView>(R.id.text).text = getString(R.string.intro1_title)
                val onboardImage = view!!.findViewById<ImageView>(R.id.onboard_image)
                onboardImage.setImageResource(R.drawable.ic_intro_1)
                view!!.findViewById<TextView>(R.id.description).text =
                    getString(R.string.intro1_desc)
            } else if (position == 1) {
                view!!.findViewById<TextView>(R.id.text).text = getString(R.string.intro2_title)
                val onboardImage = view!!.findViewById<ImageView>(R.id.onboard_image)
                onboardImage.setImageResource(R.drawable.ic_intro_2)
                view!!.findViewById<TextView>(R.id.description).text =
                    getString(R.string.intro2_desc)
            } else if (position == 2) {
                view!!.findViewById<TextView>(R.id.text).text = getString(R.string.intro3_title)
                val onboardImage = view!!.findViewById<ImageView>(R.id.onboard_image)
                onboardImage.setImageResource(R.drawable.ic_intro_3)
                view!!.findViewById<TextView>(R.id.description).text =
                    getString(R.string.intro3_desc)
            }
        }
    }
}
