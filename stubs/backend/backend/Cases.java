// Part of the backend stand-in (see Backend): the cases endpoints.
package backend;

class Cases {

    Cases(Backend backend) {
    }
}
