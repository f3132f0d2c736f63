/*
 * For each listed generated binding class, calls its static inflate(LayoutInflater) by reflection,
 * using a Material-themed inflater. It then checks that every public non-static View field is
 * non-null and is the same object that findViewById returns from the binding's root for that
 * view's id. A failure names the binding and the field.
 */
package com.ellatia.businesshotel

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class ViewBindingTest {

    @Test
    fun everyBindingInflatesItsLayoutAndBindsEachView() {
        // Material widgets in the layouts need a MaterialComponents theme on the context in order
        // to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_DarkActionBar)
        val inflater = LayoutInflater.from(context)
        val names = listOf("AActivity1Binding", "Dg1Dialog1Binding", "Dg1Listview1Binding", "DgDialog1Binding",
            "DgDialog2Binding", "DgDialog3Binding", "DgDialog4Binding", "FFragment1Binding",
            "LwListview3Binding", "LwListview4Binding")
        for (name in names) {
            val type = Class.forName("com.ellatia.businesshotel.databinding.$name")
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            val views = type.fields.filter { !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
            for (field in views) {
                val view = field.get(binding) as View?
                assertNotNull("$name.${field.name}", view)
                // findViewById returns the first view with a matching id, so a second view that
                // shares an id with an earlier one also fails this same-instance check.
                assertSame("$name.${field.name}", view, binding.root.findViewById(view!!.id))
            }
        }
    }
}
