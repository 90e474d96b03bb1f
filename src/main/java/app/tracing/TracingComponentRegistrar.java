/*
 * Rebuilds a Firebase ComponentRegistrar's component list so each named component's factory runs
 * inside a trace section bearing its name. Unnamed components pass through unchanged, and the list
 * keeps the registrar's order.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar container) {
        List<Component<?>> components = new ArrayList<>();
        for (Component<?> component : container.getComponents()) {
            // Held in a final local so the lambda below can capture it as the section name.
            final String componentName = component.getName();
            Component<?> tracedComponent = component;
            if (componentName != null) {
                // Named components get their factory wrapped in a trace section.
                tracedComponent =
                        component.withFactory(
                                c -> {
                                    try {
                                        TraceSections.beginSection(componentName);
                                        // Calls the original component's factory, not the wrapped
                                        // one, so the wrapper never calls itself.
                                        return component.getFactory().create(c);
                                    } finally {
                                        // Running in finally closes the section even when the
                                        // factory throws, keeping begin and end paired.
                                        TraceSections.endSection();
                                    }
                                });
            }

            components.add(tracedComponent);
        }

        return components;
    }
}
