// Part of the backend stand-in (see Backend): the contacts endpoints.
package backend;

class Contacts {

    Contacts(Backend backend) {
    }
}
